/*
 * Implements ViewPager.OnPageChangeListener with all three callbacks empty, so registering it
 * ignores scrolling, selection and scroll-state changes.
 */
package app.handlers;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
