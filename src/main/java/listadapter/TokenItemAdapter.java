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

import r8.l_2;

/**
 * Binds Token rows, each sharing the one wallet view model.
 */
public final class TokenItemAdapter extends DataBoundListAdapter {
    public final WalletViewModel viewModel;

    @Override
    public void onBind(ViewDataBinding viewDataBinding, Object obj) {
        WalletTokenBinding walletTokeBinding = (WalletTokenBinding) viewDataBinding;
        Token token = (Token)obj;
        l_2.o(walletTokeBinding, "binding");
        l_2.o(token, "token");

        walletTokeBinding.setToken(token);

        walletTokeBinding.setWalletViewModel(this.viewModel);
    }

    @Override
    public ViewDataBinding onCreateBinding(ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        ViewDataBinding inflate = DataBindingUtil.inflate( LayoutInflater.from(viewGroup.getContext()), R.layout.list_item_token, viewGroup, false);
        l_2.n(inflate, "inflate(\n            Lay…          false\n        )");
        return (WalletTokenBinding) inflate;
    }

    public TokenItemAdapter(AppExecutors appExecutors, WalletViewModel walletViewModel) {
        super(appExecutors,new DiffUtil.ItemCallback(){

            @Override
            public boolean areContentsTheSame(Object obj, Object obj2) {
                Token token = (Token) obj;
                Token token2 = (Token)obj2;
                l_2.o(token, "oldItem");
                l_2.o(token2, "newItem");
                return l_2.j(token, token2) && l_2.j(token, token2);
            }

            // Identity uses the whole-token comparison, so any field change makes DiffUtil see a
            // different item and animate a remove plus insert.
            @Override
            public boolean areItemsTheSame(Object obj, Object obj2) {
                Token token = (Token) obj;
                Token token2 = (Token)obj2;
                l_2.o(token, "oldItem");
                l_2.o(token2, "newItem");
                return l_2.j(token, token2) && l_2.j(token, token2);
            }
        });
        // viewModel goes through l_2.o before being stored, as in the other adapters.
        l_2.o(walletViewModel, "viewModel");
        this.viewModel = walletViewModel;
    }
}
