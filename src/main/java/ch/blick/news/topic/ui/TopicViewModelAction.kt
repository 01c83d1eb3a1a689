/*
 * Defines the one-off commands a topic view model can hand to its UI: hiding bottom navigation,
 * showing dialogs, a tooltip or a snackbar, and sending the user to login. As a sealed interface,
 * a `when` over these cases can be checked for completeness.
 */
package ch.blick.news.topic.ui

import androidx.annotation.StringRes
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.ui.snackbar.SnackbarAction

sealed interface TopicViewModelAction {
    object HideBottomNavigation : TopicViewModelAction
    data class ShowSubscriptionsSettingsDialog(
        val topicEntityId: String,
    ) : TopicViewModelAction

    data class ShowAddSubscriptionOnboardingTooltip(
        val topicEntityName: String,
    ) : TopicViewModelAction

    data object DismissAddSubscriptionOnboardingTooltip : TopicViewModelAction
    /**
     * The three login cases differ only in their context: a login case and source, an embedded
     * content id, or a topic id. Metadata is nullable in all three.
     */
    data class GoToLoginFromWidget(
        val loginCase: String,
        val metadata: Metadata?,
        val source: String
    ) : TopicViewModelAction

    /**
     * This is a plain class, not a data class, so two instances are equal only if they are the
     * same object. The formatArgs fill the placeholders of messageResId.
     */
    class ShowSnackBar(
        val formatArgs: Array<Any>,
        @StringRes val messageResId: Int,
        val snackbarAction: SnackbarAction?,
    ) : TopicViewModelAction

    data class ShowUnfollowDialog(
        val topicEntityId: String,
    ) : TopicViewModelAction

    data class GoToLoginFromEmbeddedContent(
        val embeddedContentId: String,
        val metadata: Metadata?
    ) : TopicViewModelAction

    data class GoToLoginFromFmt(
        val metadata: Metadata?,
        val topicEntityId: String,
    ) : TopicViewModelAction
}
