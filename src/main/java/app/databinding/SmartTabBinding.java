/*
 * Holds the root layout, a SmartTabLayout tab strip and a ViewPager of a tabbed screen as final,
 * non-null fields, each assigned once in the constructor after the base class records the binding
 * component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class SmartTabBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SmartTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    public SmartTabBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, SmartTabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
