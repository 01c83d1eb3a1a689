/*
 * Binds a list layout that is inflated straight into an existing TopicContentListView and exposes
 * its WidgetRecyclerView. inflate attaches the layout's children to parent and then calls bind on
 * parent, so parent serves as the root and must be a TopicContentListView. bind throws a
 * NullPointerException naming the ID when the recycler view is missing.
 */
package ch.blick.news.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.topic.ui.content.list.TopicContentListView;

public final class TopicContentListViewBinding implements ViewBinding {
    private final TopicContentListView rootView;

    public final WidgetRecyclerView topicListWidgetRecyclerView;

    public TopicContentListViewBinding(
            TopicContentListView rootView,
            WidgetRecyclerView topicListWidgetRecyclerView) {
        this.rootView = rootView;
        this.topicListWidgetRecyclerView = topicListWidgetRecyclerView;
    }

    @Override
    public TopicContentListView getRoot() {
        return rootView;
    }

    public static TopicContentListViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // The two-argument inflate attaches to parent when parent is non-null. The recycler view
        // therefore ends up below parent, and bind(parent) can find it there.
        inflater.inflate(R.layout.topic_content_list_view, parent);
        return bind(parent);
    }

    public static TopicContentListViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.topic_list_widget_recycler_view;
            WidgetRecyclerView topicListWidgetRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (topicListWidgetRecyclerView == null) {
                break missingId;
            }
            return new TopicContentListViewBinding((TopicContentListView) rootView, topicListWidgetRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
