/*
 * List adapter that shows Token items in the list_item_token layout through data binding.
 * onCreateBinding inflates one row binding, and onBind sets the token and the shared
 * WalletViewModel on it. Both DiffUtil checks passed to the base class compare whole Token objects
 * with equality. As a result, a token whose fields change is treated as a removed entry plus a new
 * one rather than updated in place.
 */
package listadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import base.DataBoundListAdapter;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.data.model.Token;
import com.torsaren.wemixwallet.fragment.WalletViewModel;

import app.databinding.WalletTokenBinding;

import app.di.AppExecutors;
import kotlin.jvm.internal.Intrinsics;


public final class TokenItemAdapter extends DataBoundListAdapter {
    public final WalletViewModel viewModel;

    @Override
    public void onBind(ViewDataBinding viewDataBinding, Object obj) {
        // The casts throw ClassCastException for another binding or item type, and a null token
        // fails the check below.
        WalletTokenBinding walletTokeBinding = (WalletTokenBinding) viewDataBinding;
        Token token = (Token)obj;
        Intrinsics.checkNotNullParameter(walletTokeBinding, "binding");
        Intrinsics.checkNotNullParameter(token, "token");

        walletTokeBinding.setToken(token);

        walletTokeBinding.setWalletViewModel(this.viewModel);
    }

    @Override
    public ViewDataBinding onCreateBinding(ViewGroup viewGroup) {
        // The view is inflated without attaching to the parent, because RecyclerView attaches row
        // views itself.
        ViewDataBinding inflate = DataBindingUtil.inflate( LayoutInflater.from(viewGroup.getContext()), R.layout.list_item_token, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay…          false\n        )");
        return (WalletTokenBinding) inflate;
    }

    public TokenItemAdapter(AppExecutors appExecutors, WalletViewModel walletViewModel) {
        super(appExecutors,new DiffUtil.ItemCallback(){

            @Override
            public boolean areContentsTheSame(Object obj, Object obj2) {
                Token token = (Token) obj;
                Token token2 = (Token)obj2;
                Intrinsics.checkNotNullParameter(token, "oldItem");
                Intrinsics.checkNotNullParameter(token2, "newItem");
                // The result is simply Token equality between the old and new item.
                return Intrinsics.areEqual(token, token2) && Intrinsics.areEqual(token, token2);
            }

            @Override
            public boolean areItemsTheSame(Object obj, Object obj2) {
                Token token = (Token) obj;
                Token token2 = (Token)obj2;
                Intrinsics.checkNotNullParameter(token, "oldItem");
                Intrinsics.checkNotNullParameter(token2, "newItem");
                // Identity uses the same full equality test as contents, so two tokens with equal
                // data count as one item.
                return Intrinsics.areEqual(token, token2) && Intrinsics.areEqual(token, token2);
            }
        });
        // viewModel goes through checkNotNullParameter before being stored, as in the other adapters.
        Intrinsics.checkNotNullParameter(walletViewModel, "viewModel");
        this.viewModel = walletViewModel;
    }
}
