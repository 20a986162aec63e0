/*
 * Hosts the wallet's three-tab home screen: a ViewPager holding the token, NFT and settings
 * fragments, driven by a tab strip whose tab views come from two parallel resource tables.
 * onCreate inflates the layout, builds and attaches the pager adapter, picks the first page,
 * installs a tab view provider and only then ties the strip to the pager. Position is the shared
 * key throughout: page n of the adapter, entry n of tabTitleResIds and row n of tabIconResIds all
 * describe the same tab, so the three must keep the same order.
 */
package com.torsaren.wemixwallet.activity;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.databinding.SmartTabBinding;
import app.fragment.NftDetailFragment;
import app.fragment.ServiceNftFragmentHelper;
import app.fragment.SettingsFragment;
import app.handlers.EmptyPageChangeListener;
import app.handlers.HiltBaseActivity;

import com.torsaren.wemixwallet.R;

import kotlin.jvm.internal.Intrinsics;
import listadapter.TabPagerAdapter;


public final class MainActivity extends HiltBaseActivity {
    public static final int defaultTab = 0;
    public SmartTabBinding binding;
    /**
     * Indexed by pager position, so the order must match the order in which onCreate adds
     * fragments, or a tab would show another page's title.
     */
    public final int[] tabTitleResIds = new int[]{R.string.tab_token, R.string.tab_nft, R.string.tab_setting};
    /**
     * One row per tab, again by position: column 0 is the normal icon and column 1 is the icon
     * shown while that tab is selected.
     */
    public final int[][] tabIconResIds = new int[][]{
            new int[]{R.drawable.icon_token_default, R.drawable.icon_token_pressed},
            new int[]{R.drawable.icon_nft_default, R.drawable.icon_nft_pressed},
            new int[]{R.drawable.icon_setting_default, R.drawable.icon_setting_pressed}
    };

    @Override
    public void onBackPressed() {
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Position 1 is the NFT page, the second fragment added in onCreate.
        if (this.binding.viewPager.getCurrentItem() == 1) {
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            TabPagerAdapter adapter = (TabPagerAdapter) this.binding.viewPager.getAdapter();
            if (adapter != null) {
                // the NFT tab's fragment is looked up but not used
                Fragment fragment = adapter.fragments.get(1);
            }
        }

        // On every page, back ends in the default activity handling.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.layout.activity_main)");
        this.binding = (SmartTabBinding) contentBinding;
        // With three pages, a limit of 3 reaches every other page from any position, so no
        // fragment's view is torn down when tabs change.
        this.binding.viewPager.setOffscreenPageLimit(3);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        this.binding.tabLayout.setOnPageChangeListener(new EmptyPageChangeListener());
        int startTab;
        // Both sides are the same literal, so this first branch is taken and startTab is 0, the
        // token page.
        if (Intrinsics.areEqual("main.wallet", "main.wallet")) {
            startTab = 0;
        } else if (Intrinsics.areEqual("main.wallet", "main.nft")) {
            startTab = 1;
        } else if (Intrinsics.areEqual("main.wallet", "main.setting")) {
            startTab = 4;
        } else {
            startTab = 404;
        }

        // Fragments go in tab order: token at 0, NFT at 1, settings at 2.
        TabPagerAdapter adapter = new TabPagerAdapter(this.getSupportFragmentManager());
        TabPagerAdapter.addFragment$default(adapter, new ServiceNftFragmentHelper(), null, 2);
        TabPagerAdapter.addFragment$default(adapter, new NftDetailFragment(), null, 2);
        TabPagerAdapter.addFragment$default(adapter, new SettingsFragment(), null, 2);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        this.binding.viewPager.setAdapter(adapter);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Set after the adapter so that the pager has pages to select from.
        this.binding.viewPager.setCurrentItem(startTab);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Each tab shows its title under its icon; the icon turns to its pressed form while its
        // page is selected.
        this.binding.tabLayout.setCustomTabView((container, position, pagerAdapter) -> {
            StateListDrawable icon = new StateListDrawable();
            // The selected state is added before the empty state set because a StateListDrawable
            // uses the first entry that matches, and an empty set matches every state; in the
            // reverse order the pressed icon would never show.
            icon.addState(new int[]{android.R.attr.state_selected},
                    ContextCompat.getDrawable(this, tabIconResIds[position][1]));
            icon.addState(new int[0], ContextCompat.getDrawable(this, tabIconResIds[position][0]));
            TextView tab = new TextView(this);
            // The strip (a LinearLayout) sizes each tab through its layout params.
            tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabTitleResIds[position]);
            // A 24dp icon leaves room for the title in the strip.
            int iconSize = Math.round(24 * getResources().getDisplayMetrics().density);
            // setCompoundDrawables draws a drawable at its own bounds, so without this call the
            // icon would have zero size.
            icon.setBounds(0, 0, iconSize, iconSize);
            tab.setCompoundDrawables(null, icon, null, null);
            return tab;
        });
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Attached last, once the pager holds its adapter and the provider above is in place, so
        // the strip builds its tabs from both.
        this.binding.tabLayout.setViewPager(this.binding.viewPager);
    }
}
