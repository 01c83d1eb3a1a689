/*
 * Events the followed-topics screen sends upward: lifecycle signals, the reordered list after a
 * drag, and reload and toolbar navigation clicks.
 */
package ch.blick.news.topic.ui.followed

import ch.blick.news.base.event.UiEvent
import ch.blick.news.blickUiComponents.topicEntity.TopicEntityView

sealed interface TopicFollowedUiEvent : UiEvent {
    data object ViewShown : TopicFollowedUiEvent
    data object ViewStarted : TopicFollowedUiEvent
    data class ItemDragStopped(val items: List<TopicEntityView.Layout>) : TopicFollowedUiEvent
    data object ReloadButtonClick : TopicFollowedUiEvent
    data object ToolbarNavigationItemClick : TopicFollowedUiEvent
}
