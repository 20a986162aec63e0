/*
 * Holds the views of an NFT list section (a RecyclerView, a title text, a count text and a
 * divider) as final fields. It also declares bindable section and position variables, along with
 * setters that a concrete subclass must implement. The fields are assigned once in the constructor
 * from views the subclass resolves.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaren.wemixwallet.data.model.NftListSection;
import com.torsaren.wemixwallet.fragment.NftViewModel;

public abstract class NftListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView nftList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  /**
   * Section data for layout expressions; the subclass stores it through setNftSection.
   */
  @Bindable
  public NftListSection mNftSection;

  /**
   * Position of this item within its containing list, stored through setPosition.
   */
  @Bindable
  public int mPosition;

  public NftListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, RecyclerView nftList, TextView titleText, TextView countText,
      TextView textView1, View divider, View extraView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nftList = nftList;
    this.titleText = titleText;
    this.countText = countText;
    this.divider = divider;
  }

  public abstract void setNftSection(@Nullable NftListSection nftSection);

  /**
   * Unlike the section and position, the view model and span count have no backing field in this
   * class, so storage is left to the subclass.
   */
  public abstract void setViewModel(@Nullable NftViewModel viewModel);

  public abstract void setPosition(int position);

  public abstract void setSpanCount(int spanCount);
}
