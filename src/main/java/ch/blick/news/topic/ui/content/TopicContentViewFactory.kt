/*
 * Picks and builds the Android view that matches a topic content view model: list view models get
 * a list view, tabs view models get a tabs view. Both views are built from the context alone, with
 * a null attribute set.
 */
package ch.blick.news.topic.ui.content

import android.content.Context
import ch.blick.news.topic.ui.content.list.TopicContentListView
import ch.blick.news.topic.ui.content.list.TopicContentListViewModel
import ch.blick.news.topic.ui.content.tabs.TopicContentTabsView
import ch.blick.news.topic.ui.content.tabs.TopicContentTabsViewModel

class TopicContentViewFactory {
    private fun createTabsView(context: Context): TopicContentTabsView {
        return TopicContentTabsView(context, null)
    }

    fun createListView(context: Context): TopicContentListView {
        return TopicContentListView(context, null)
    }

    /**
     * The view type follows the runtime class of the view model, so a list view model always gets
     * a list view. Any other implementation of TopicContentViewModel throws a RuntimeException
     * naming its class.
     */
    fun createView(context: Context, viewModel: TopicContentViewModel): TopicContentView {
        return when (viewModel) {
            is TopicContentListViewModel -> createListView(context)
            is TopicContentTabsViewModel -> createTabsView(context)
            else -> throw RuntimeException("Unsupported viewModel: ${viewModel.javaClass.name}")
        }
    }
}
