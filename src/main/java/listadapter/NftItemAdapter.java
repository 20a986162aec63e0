/*
 * List adapter that shows Nft items in the list_nft_item layout through data binding.
 * onCreateBinding inflates one row binding, and onBind fills it with the item, the shared view
 * model and the query string. The DiffUtil callback passed to the base class decides updates: two
 * items are the same entry when their ids are equal, and a rebind is needed when the objects are
 * not equal. NftSectionAdapter builds one of these per section, passing the section title as the
 * query.
 */
package listadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import base.DataBoundListAdapter;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.data.model.Nft;
import com.torsaren.wemixwallet.fragment.NftViewModel;

import app.databinding.NftItemBinding;

import app.di.AppExecutors;
import kotlin.jvm.internal.Intrinsics;


public final class NftItemAdapter extends DataBoundListAdapter {
    public final String query;
    public final NftViewModel viewModel;

    @Override
    public void onBind(ViewDataBinding viewDataBinding, Object obj) {
        NftItemBinding nftItemBinding = (NftItemBinding) viewDataBinding;
        Nft nft = (Nft)obj;
        Intrinsics.checkNotNullParameter(nftItemBinding, "binding");
        Intrinsics.checkNotNullParameter(nft, "item");

        nftItemBinding.setNft(nft);

        nftItemBinding.setViewModel(this.viewModel);

        // The same query string goes to every row as its display name.
        nftItemBinding.setDisplayName(this.query);
    }

    @Override
    public ViewDataBinding onCreateBinding(ViewGroup viewGroup) {
        // The view is inflated without attaching to the parent, because RecyclerView attaches row
        // views itself.
        ViewDataBinding inflate = DataBindingUtil.inflate( LayoutInflater.from(viewGroup.getContext()), R.layout.list_nft_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay…          false\n        )");
        return (NftItemBinding) inflate;
    }

    public NftItemAdapter(AppExecutors appExecutors, NftViewModel nftViewModel, String str) {
        // Matching by getId lets an Nft whose other fields changed be updated in place;
        // areContentsTheSame then uses equals to decide whether to rebind.
        super(appExecutors, new DiffUtil.ItemCallback(){

            @Override
            public boolean areContentsTheSame(Object obj, Object obj2) {
                Nft nftItem = (Nft) obj;
                Nft nftItem2 = (Nft)obj2;
                Intrinsics.checkNotNullParameter(nftItem, "oldItem");
                Intrinsics.checkNotNullParameter(nftItem2, "newItem");
                return Intrinsics.areEqual(nftItem, nftItem2);
            }

            @Override
            public boolean areItemsTheSame(Object obj, Object obj2) {
                Nft nftItem1 = (Nft)obj;
                Nft nftItem2 = (Nft)obj2;
                Intrinsics.checkNotNullParameter(nftItem1, "oldItem");
                Intrinsics.checkNotNullParameter(nftItem2, "newItem");
                return Intrinsics.areEqual(nftItem1.getId(), nftItem2.getId());
            }
        });
        // Java requires super first, so this check runs after the base class has already been
        // built; str is not checked and may be null.
        Intrinsics.checkNotNullParameter(nftViewModel, "viewModel");
        this.viewModel = nftViewModel;
        this.query = str;
    }
}
