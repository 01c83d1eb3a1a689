/*
 * Lists what the add-topic screen reports to its handler: lifecycle signals, clicks, and search
 * typing, all as UiEvent cases.
 */
package ch.blick.news.topic.ui.add

import ch.blick.news.base.event.UiEvent

sealed interface TopicAddUiEvent : UiEvent {

    data object ViewStarted : TopicAddUiEvent

    data object ViewShown : TopicAddUiEvent

    data object ToolbarNavigationItemClick : TopicAddUiEvent

    data object FollowingOnboardingMoreInfoClick : TopicAddUiEvent

    data object FollowingOnboardingCloseClick : TopicAddUiEvent

    /**
     * This is the only case with a payload, the current toolbar search text.
     */
    data class ToolbarSearchQueryChanged(val query: String) : TopicAddUiEvent

    data object LoginHintClicked : TopicAddUiEvent

    data object ReloadButtonClick : TopicAddUiEvent
}
