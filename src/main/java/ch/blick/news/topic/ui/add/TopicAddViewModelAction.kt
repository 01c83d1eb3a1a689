/*
 * Closes the set of actions for the topic add screen, so a when over them can cover all three
 * cases exhaustively.
 */
package ch.blick.news.topic.ui.add

import ch.blick.news.news.domain.entity.page.Metadata

sealed interface TopicAddViewModelAction {
	data class ShowSettingsDialog(val topicEntityId: String) : TopicAddViewModelAction
	data class ShowUnfollowDialog(val topicEntityId: String) : TopicAddViewModelAction
	data class GoToLogin(val metadata: Metadata?, val topicEntityId: String?) : TopicAddViewModelAction
}
