/*
 * Forwards each selected TabModel to TopicViewModel.trackTabChanged, usable as a tab-change
 * callback.
 */
package ch.blick.news.topic.ui

import ch.blick.news.widgets.widgets.tabs.model.TabModel

class TabChangeTracker(private val viewModel: TopicViewModel) : (TabModel) -> Unit {
    override fun invoke(tab: TabModel) = trackTab(tab)

    fun trackTab(tab: TabModel) {
        viewModel.trackTabChanged(tab)
    }
}
