/*
 * One-off commands, each carrying a topic entity id, that name the dialog to show.
 */
package ch.blick.news.topic.ui.followed

sealed interface TopicFollowedViewModelAction {
    data class ShowSettingsDialog(val topicEntityId: String) : TopicFollowedViewModelAction
    data class ShowUnfollowDialog(val topicEntityId: String) : TopicFollowedViewModelAction
}
