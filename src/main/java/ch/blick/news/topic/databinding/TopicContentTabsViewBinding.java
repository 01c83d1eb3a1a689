package ch.blick.news.topic.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ch.blick.news.topic.ui.content.tabs.TopicContentTabsView;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for a layout rooted at a TopicContentTabsView, exposing its TabLayout and ViewPager2,
 * passed in that order after the root.
 */
public final class TopicContentTabsViewBinding implements ViewBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TopicContentTabsViewBinding(
            TopicContentTabsView rootView,
            TabLayout tabLayout,
            ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
