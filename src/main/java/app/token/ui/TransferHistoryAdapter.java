/*
 * Turns a list of TransferHistory entries into item_transaction_history rows. The constructor
 * hands the executor and a DiffUtil callback to DataBoundListAdapter, onCreateBinding inflates a
 * row binding, and onBind fills that binding with its entry. The diff callback matches entries by
 * nonce and compares their contents with equals.
 */
package app.token.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import base.DataBoundListAdapter;
import app.databinding.ItemTransactionHistoryBinding;
import app.di.AppExecutors;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.detail.TokenDetailViewModel;
import com.torsaren.wemixwallet.data.model.TransferHistory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds every TransferHistory row to the same view model and outgoing flag given at construction.
 */
public final class TransferHistoryAdapter extends DataBoundListAdapter<TransferHistory, ItemTransactionHistoryBinding> {
    public final TokenDetailViewModel viewModel;
    /**
     * Fixed at construction; every row receives it through setOutgoing.
     */
    public final boolean outgoing;

    @Override
    public void onBind(ItemTransactionHistoryBinding itemTransactionHistoryBinding, TransferHistory transferHistory) {
        Intrinsics.checkNotNullParameter(itemTransactionHistoryBinding, "binding");
        Intrinsics.checkNotNullParameter(transferHistory, "item");
        itemTransactionHistoryBinding.setTransferHistory(transferHistory);
        itemTransactionHistoryBinding.setViewModel(this.viewModel);
        itemTransactionHistoryBinding.setOutgoing(this.outgoing);
    }

    @Override
    public ItemTransactionHistoryBinding onCreateBinding(ViewGroup viewGroup) {
        // Inflated with attachToRoot set to false, so the row is not added to viewGroup here.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_transaction_history, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(\n            Lay…          false\n        )");
        return (ItemTransactionHistoryBinding) viewDataBinding;
    }

    public TransferHistoryAdapter(AppExecutors executor, TokenDetailViewModel tokenDetailViewModel, boolean outgoing) {
        super(executor, new DiffUtil.ItemCallback<TransferHistory>() {

            @Override
            public boolean areItemsTheSame(TransferHistory transferHistory, TransferHistory transferHistory2) {
                Intrinsics.checkNotNullParameter(transferHistory, "oldItem");
                Intrinsics.checkNotNullParameter(transferHistory2, "newItem");
                // Entries with equal nonces count as the same item, so a changed entry with the
                // same nonce is updated in place rather than removed and inserted. Two null nonces
                // also match, since areEqual treats them as equal.
                return Intrinsics.areEqual(transferHistory.getNonce(), transferHistory2.getNonce());
            }

            @Override
            public boolean areContentsTheSame(TransferHistory transferHistory, TransferHistory transferHistory2) {
                Intrinsics.checkNotNullParameter(transferHistory, "oldItem");
                Intrinsics.checkNotNullParameter(transferHistory2, "newItem");
                // Relies on TransferHistory.equals, and any difference makes the row rebind.
                return Intrinsics.areEqual(transferHistory, transferHistory2);
            }
        });
        // Checked after super, since Java requires the super call to come first; a null viewModel
        // throws before the fields are set.
        Intrinsics.checkNotNullParameter(tokenDetailViewModel, "viewModel");
        this.viewModel = tokenDetailViewModel;
        this.outgoing = outgoing;
    }
}
