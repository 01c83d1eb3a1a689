/*
 * Click events from one topic entity row. Each event carries the layout that was bound to that row
 * when it was clicked.
 */
package ch.blick.news.topic.ui.entity.recyclerView

import ch.blick.news.base.event.UiEvent
import ch.blick.news.blickUiComponents.topicEntity.TopicEntityView

sealed interface TopicEntityEvent : UiEvent {
    data class EntityClick(val layout: TopicEntityView.Layout) : TopicEntityEvent
    data class FollowIconClick(val layout: TopicEntityView.Layout) : TopicEntityEvent
    data class NotificationIconClick(val layout: TopicEntityView.Layout) : TopicEntityEvent
}
