/*
 * Defines a closed set of commands, each a data class or object, for effects such as a snackbar,
 * going back, delete or report dialogs, scrolling, login, or changes to answer rows. Because it is
 * sealed, a when over it can cover every case without an else branch.
 */
package ch.blick.news.news.blu.controller.commenting

import androidx.annotation.StringRes
import ch.blick.news.news.commenting.data.model.AnswerModel
import ch.blick.news.news.commenting.ui.CommentingViewModel

internal sealed interface CommentingItemsControllerAction {
    data class ShowSnackbar(@StringRes val stringResId: Int) : CommentingItemsControllerAction
    /**
     * The cause is nullable, so going back can carry no cause at all.
     */
    data class GoToPreviousScreen(val closeScreenCause: CommentingViewModel.CloseScreenCause?) : CommentingItemsControllerAction
    data class AddNewAnswers(val answers: List<AnswerModel>, val fatherId: Long) : CommentingItemsControllerAction
    data class AddAnswerCreateAfterComment(val fatherId: Long) : CommentingItemsControllerAction
    data class RemoveAnswerCreate(val fatherId: Long) : CommentingItemsControllerAction
    data class ShowCommentDeleteDialog(val commentId: Long) : CommentingItemsControllerAction
    /**
     * Answer variants carry fatherId besides their own id, while comment variants carry only
     * commentId.
     */
    data class ShowAnswerDeleteDialog(val commentId: Long, val fatherId: Long) : CommentingItemsControllerAction
    data object ScrollToSubscriptionBlocker : CommentingItemsControllerAction
    data class ShowCommentReportDialog(val commentId: Long) : CommentingItemsControllerAction
    data class ShowAnswerReportDialog(val commentId: Long, val fatherId: Long) : CommentingItemsControllerAction
    data object GoToLogin : CommentingItemsControllerAction
}
