/*
 * Declares the closed set of topic tab events; TabChanged carries the newly selected tab model.
 */
package ch.blick.news.topic.ui.content.tabs

import ch.blick.news.base.event.Event
import ch.blick.news.widgets.widgets.tabs.model.TabModel

sealed interface TopicContentTabsEvent: Event {

    data class TabChanged(val newTab: TabModel): TopicContentTabsEvent
}
