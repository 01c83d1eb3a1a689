package ch.blick.news.topic.databinding;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.topic.ui.content.list.TopicContentListView;

/**
 * Binding for a layout rooted at a TopicContentListView; only its WidgetRecyclerView is exposed as
 * a field.
 */
public final class TopicContentListViewBinding implements ViewBinding {
    public final WidgetRecyclerView recyclerView;

    public TopicContentListViewBinding(
            TopicContentListView rootView,
            WidgetRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
