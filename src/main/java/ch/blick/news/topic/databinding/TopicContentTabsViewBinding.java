/*
 * Binds a tabs layout inflated into an existing TopicContentTabsView and exposes its TabLayout and
 * ViewPager2. inflate adds the layout's contents to parent and binds parent itself as the root, so
 * parent must be a TopicContentTabsView. bind checks the two children in order and throws a
 * NullPointerException naming the first missing ID.
 */
package ch.blick.news.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.blick.news.R;
import ch.blick.news.topic.ui.content.tabs.TopicContentTabsView;

import com.google.android.material.tabs.TabLayout;

public final class TopicContentTabsViewBinding implements ViewBinding {
    private final TopicContentTabsView rootView;

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TopicContentTabsViewBinding(
            TopicContentTabsView rootView,
            TabLayout tabLayout,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public TopicContentTabsView getRoot() {
        return rootView;
    }

    public static TopicContentTabsViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // With no attachToRoot flag, the inflater attaches to a non-null parent. That is why
        // parent, not the returned view, is handed to bind.
        inflater.inflate(R.layout.topic_content_tabs_view, parent);
        return bind(parent);
    }

    public static TopicContentTabsViewBinding bind(View rootView) {
        // id holds the last ID looked up, so after a break it names the missing view. Example: if
        // the TabLayout is found but the pager is not, id is R.id.viewPager and that resource name
        // goes into the message.
        int id;
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            return new TopicContentTabsViewBinding((TopicContentTabsView) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
