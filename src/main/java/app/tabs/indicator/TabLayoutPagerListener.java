/*
 * Passes an adapter reported by a ViewPager, together with updateOnChange, to the TabLayout's l
 * method. It does so only when that pager is the one stored in the layout's N field, so events
 * from other pagers are ignored.
 */
package app.tabs.indicator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutPagerListener implements ViewPager.OnAdapterChangeListener {
    /**
     * Forwarded unchanged as the second argument of l; it stays false unless a caller sets it.
     */
    public boolean updateOnChange;

    public final TabLayout tabLayout;

    public TabLayoutPagerListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnAdapterChangeListener
    public final void a(ViewPager viewPager, PagerAdapter pagerAdapter) {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout.N == viewPager) {
            tabLayout.l(pagerAdapter, this.updateOnChange);
        }
    }
}
