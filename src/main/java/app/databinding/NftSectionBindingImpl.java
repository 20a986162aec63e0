/*
 * Binds one NFT section row. The title, count, item list and visibility come from the
 * NftListSection, and the divider color alternates with the row's position. The section and
 * position setters raise dirty bits and request a rebind. executeBindings recomputes the section
 * values on bit 0x1 and the divider color on bit 0x2, and both also on the init bit 0x10. The
 * viewModel and spanCount setters accept their values but keep nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torsaren.wemixwallet.R;

public class NftSectionBindingImpl extends NftListBinding {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Puts three views without binding tags into slots 5 to 7; slots 1 to 4 are the tagged
        // bound views, and slot 0 is the root.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.clMain, 5);
        VIEWS_WITH_IDS.put(R.id.textView31, 6);
        VIEWS_WITH_IDS.put(R.id.vLine2, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NftSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for eight slots: the root plus seven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }
    private NftSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[7]
            );
        this.nftList.setTag(null);
        // The root view is kept as rootLayout so that the whole section can be hidden.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The init flag 0x10 makes the first pass run both the section block and the
                // divider block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5, 10, 13 and 8 select nftSection, position, viewModel and spanCount.
        if (5 == variableId) {
            setNftSection((com.torsaren.wemixwallet.data.model.NftListSection) variable);
        }
        else if (10 == variableId) {
            // setPosition takes an int, so the Integer is unboxed here and a null value throws
            // NullPointerException; the same holds for spanCount below.
            setPosition((java.lang.Integer) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.torsaren.wemixwallet.fragment.NftViewModel) variable);
        }
        else if (8 == variableId) {
            setSpanCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNftSection(@Nullable com.torsaren.wemixwallet.data.model.NftListSection NftSection) {
        this.mNftSection = NftSection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Ignores the span count: no field or flag changes.
     */
    @Override
    public void setSpanCount(int spanCount) {
    }
    /**
     * Ignores the view model too, though setVariable still reports id 13 as set.
     */
    @Override
    public void setViewModel(@Nullable com.torsaren.wemixwallet.fragment.NftViewModel ViewModel) {
    }
    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torsaren.wemixwallet.data.model.NftListSection nftSection = mNftSection;
        int position = mPosition;
        int rootLayoutVisibility = 0;
        java.util.List<com.torsaren.wemixwallet.data.model.Nft> nftSectionItmes = null;
        int vDividerAndroidColorBackgroundAccent = 0;
        boolean nftSectionHasItems = false;
        java.lang.String nftSectionFormattedCount = null;
        java.lang.String nftSectionTitleName = null;
        boolean positionDivisibleBy2 = false;

        // Runs when the section changed or on the first pass; mask 0x11 is the section bit 0x1
        // plus the init bit 0x10.
        if ((dirtyFlags & 0x11L) != 0) {



                // With a null section, the list, title and count stay null and hasItems stays
                // false, so the row is hidden.
                if (nftSection != null) {
                    // read nftSection.itmes
                    nftSectionItmes = nftSection.getItmes();
                    // read nftSection.hasItems()
                    nftSectionHasItems = nftSection.hasItems();
                    // read nftSection.titleName
                    nftSectionTitleName = nftSection.getTitleName();
                    // read nftSection.formattedCount
                    nftSectionFormattedCount = nftSection.getFormattedCount();
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(nftSectionHasItems) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read nftSection.hasItems() ? View.VISIBLE : View.GONE
                rootLayoutVisibility = ((nftSectionHasItems) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Mask 0x12 is the position bit 0x2 plus the init bit. Even positions get the blue header
        // color and odd ones red: position 3 gives 3 % 2 = 1, so red, and a negative odd position
        // gives -1, so red as well.
        if ((dirtyFlags & 0x12L) != 0) {



                // read position % 2 == 0
                positionDivisibleBy2 = ((position) % (2)) == (0);
            if((dirtyFlags & 0x12L) != 0) {
                if(positionDivisibleBy2) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read (position % 2 == 0) ? R.color.nft_section_header_blue : R.color.nft_section_header_red
                vDividerAndroidColorBackgroundAccent = ViewDataBinding.getColorFromResource(this.divider, ((positionDivisibleBy2) ? (R.color.nft_section_header_blue) : (R.color.nft_section_header_red)));
        }

        if ((dirtyFlags & 0x11L) != 0) {

            // The section's items, or null when there is no section, go to
            // ListBindings.bindSubmitList for the list view.
            app.binding.ListBindings.bindSubmitList(this.nftList, nftSectionItmes);
            // GONE hides a section with no items entirely, so it takes up no space.
            this.rootLayout.setVisibility(rootLayoutVisibility);
            // The title and count strings come straight from the section; null shows empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, nftSectionTitleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, nftSectionFormattedCount);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // getColorFromResource resolved the color with the divider's context; here it is
            // wrapped in a ColorDrawable and set as the divider's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(vDividerAndroidColorBackgroundAccent));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nftSection
        flag 1 (0x2L): position
        flag 4 (0x10L): null
        flag 5 (0x20L): nftSection.hasItems() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): nftSection.hasItems() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): (position % 2 == 0) ? R.color.nft_section_header_blue : R.color.nft_section_header_red
        flag 8 (0x100L): (position % 2 == 0) ? R.color.nft_section_header_blue : R.color.nft_section_header_red
    flag mapping end*/
}
