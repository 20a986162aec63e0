/*
 * Pager adapter that serves fragments and their tab titles from two parallel lists.
 * addFragment$default appends to both in one step, which keeps an index pointing at the same page
 * in each. getCount reads only the fragment list. An index outside it makes getItem and
 * getPageTitle throw IndexOutOfBoundsException.
 */
package listadapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;


public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    /**
     * Mask i carries defaults: with bit 2 set, the title becomes "" whatever str was; with i = 0,
     * str is used and must be non-null.
     */
    public static void addFragment$default(TabPagerAdapter tabPagerAdapter, Fragment fragment, String str, int i) {
        // Bit 2 of the mask selects the default empty title.
        if ((i & 2) != 0) {
            str = "";
        }
        Intrinsics.checkNotNullParameter(str, "pageTitle");
        tabPagerAdapter.fragments.add(fragment);
        tabPagerAdapter.titles.add(str);
    }

    public TabPagerAdapter(FragmentManager fragmentManager) {
        // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so only the
        // visible page reaches the resumed state.
        super(fragmentManager,1);
        // The null check runs after super has already received the manager.
        Intrinsics.checkNotNull(fragmentManager);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.titles.get(i);
    }
}
