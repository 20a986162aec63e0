/*
 * Paging adapter for NFT sections. Each row binds an NftListSection and a nested list. Every bind
 * creates a fresh NftItemAdapter titled with the section's titleName, or "" when that is null, and
 * sets it on the row's nftList. Both DiffUtil checks use equality, so a section whose fields
 * change counts as a different item: it is removed and inserted rather than updated in place.
 */
package listadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import base.BindingViewHolder;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.data.model.NftListSection;
import com.torsaren.wemixwallet.fragment.NftViewModel;

import app.databinding.NftListBinding;

import app.di.AppExecutors;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;


public final class NftSectionAdapter extends PagingDataAdapter {
    public final NftViewModel viewModel;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NftSectionAdapter diffUtilNftSection = this;
        BindingViewHolder viewHolder = (BindingViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        NftListBinding nftListBinding = (NftListBinding) viewHolder.binding;
        // PagingDataAdapter.getItem can return null for placeholders; such a null is set on the
        // binding below before checkNotNull throws.
        NftListSection item = (NftListSection) diffUtilNftSection.getItem(position);

        nftListBinding.setPosition(position);

        nftListBinding.setNftSection(item);

        nftListBinding.setViewModel(diffUtilNftSection.viewModel);

        Intrinsics.checkNotNull(item);
        // The section's count becomes the nested grid's span count.
        nftListBinding.setSpanCount(item.getCount());

        // A new adapter with new AppExecutors is built on each bind, so a rebound row does not
        // keep the previous nested adapter.
        NftItemAdapter nftItemAdapter = new NftItemAdapter(new AppExecutors(),diffUtilNftSection.viewModel,(item.getTitleName() != null) ? item.getTitleName() : "");
        nftListBinding.nftList.setAdapter(nftItemAdapter);

        Timber.d("setAdapter");

        ((NftListBinding) viewHolder.binding).executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Not attached to the parent, since RecyclerView adds the row view itself.
        ViewDataBinding inflate = DataBindingUtil.inflate( LayoutInflater.from(viewGroup.getContext()), R.layout.item_nft_section, viewGroup,false );
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay…          false\n        )");
        return new BindingViewHolder<>((NftListBinding) inflate);
    }

    public NftSectionAdapter(NftViewModel nftViewModel) {
        super(new DiffUtil.ItemCallback(){

            @Override
            public boolean areContentsTheSame(Object obj, Object obj2) {
                NftListSection section = (NftListSection) obj;
                NftListSection section2 = (NftListSection) obj2;
                Intrinsics.checkNotNullParameter(section, "oldItem");
                Intrinsics.checkNotNullParameter(section2, "newItem");
                return Intrinsics.areEqual(section, section2);
            }

            @Override
            public boolean areItemsTheSame(Object obj, Object obj2) {
                NftListSection section = (NftListSection) obj;
                NftListSection section2 = (NftListSection) obj2;
                Intrinsics.checkNotNullParameter(section, "oldItem");
                Intrinsics.checkNotNullParameter(section2, "newItem");
                // Identity is full equality, the same test as areContentsTheSame.
                return Intrinsics.areEqual(section, section2);
            }
        });
        Intrinsics.checkNotNullParameter(nftViewModel, "viewModel");
        this.viewModel = nftViewModel;
    }
}
