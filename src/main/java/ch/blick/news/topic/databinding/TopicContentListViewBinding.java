package ch.blick.news.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.topic.ui.content.list.TopicContentListView;

/**
 * Binding for a layout rooted at a TopicContentListView; only its WidgetRecyclerView is exposed as
 * a field.
 */
public final class TopicContentListViewBinding implements ViewBinding {
    private final TopicContentListView rootView;

    public final WidgetRecyclerView recyclerView;

    public TopicContentListViewBinding(
            TopicContentListView rootView,
            WidgetRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public TopicContentListView getRoot() {
        return rootView;
    }

    public static TopicContentListViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        inflater.inflate(R.layout.topic_content_list_view, parent);
        return bind(parent);
    }

    public static TopicContentListViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            WidgetRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new TopicContentListViewBinding((TopicContentListView) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
