/*
 * Builds the display state for one answer row from an AnswerModel. createLayout works out two
 * facts about the author: whether their type is privileged, and whether their sub matches the
 * signed-in user. It turns those into delete, reply and report button visibility. It pairs that
 * with an answer view layout holding the name, body, date, five reaction counters and a role
 * label. Reaction counters read reactionsCountByType and highlight only the entry equal to the
 * caller's active reaction. Role text comes from ResourcesProvider, and the current user is
 * fetched from UserData.Repository on each call.
 */
package ch.blick.news.news.commenting.ui.blu.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.blickUiComponents.commenting.ui.CommentingAnswerView
import ch.blick.news.blickUiComponents.commenting.ui.CommentingReactionLayout
import ch.blick.news.blickUiComponents.commenting.ui.CommentingSuperUserLabelLayout
import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.news.commenting.data.model.AnswerModel
import ch.blick.news.news.commenting.data.model.AuthorModel
import ch.blick.news.news.commenting.ui.answer.AnswerViewHolder
import ch.blick.news.userData.UserData

class AnswerModelMapper(private val resources: ResourcesProvider,
                        private val userRepository: UserData.Repository) {
    /**
     * Own answers get only the delete button. Other answers get reply only when posting is
     * enabled, and report only when the author is a plain USER. Example: a foreign USER answer
     * with posting off gives delete false, reply false, report true.
     */
    private fun createButtonsVisibility(
            isAuthorSuperUser: Boolean,
            isOwnComment: Boolean,
            isPostingEnabled: Boolean
    ): AnswerViewHolder.Layout.ButtonsVisibility =
            AnswerViewHolder.Layout.ButtonsVisibility(
                    isDeleteButtonVisible = isOwnComment,
                    isReplyButtonVisible = !isOwnComment && isPostingEnabled,
                    isReportButtonVisible = !isOwnComment && !isAuthorSuperUser
            )

    /**
     * A missing DISLIKE key counts as 0. A null activeReaction leaves this and every other counter
     * unselected.
     */
    private fun dislikeLayout(activeReaction: Reaction?, model: AnswerModel) =
            CommentingReactionLayout(1f, model.reactionsCountByType[Reaction.DISLIKE] ?: 0,
                    activeReaction == Reaction.DISLIKE)

    private fun likeLayout(activeReaction: Reaction?, model: AnswerModel) =
            CommentingReactionLayout(1f, model.reactionsCountByType[Reaction.LIKE] ?: 0,
                    activeReaction == Reaction.LIKE)

    /**
     * Matches the dislike and like helpers and differs only in the Reaction key read from the map
     * and compared with activeReaction.
     */
    private fun reaction1Layout(activeReaction: Reaction?, model: AnswerModel) =
            CommentingReactionLayout(1f, model.reactionsCountByType[Reaction.REACTION_1] ?: 0,
                    activeReaction == Reaction.REACTION_1)

    private fun reaction2Layout(activeReaction: Reaction?, model: AnswerModel) =
            CommentingReactionLayout(1f, model.reactionsCountByType[Reaction.REACTION_2] ?: 0,
                    activeReaction == Reaction.REACTION_2)

    private fun reaction3Layout(activeReaction: Reaction?, model: AnswerModel) =
            CommentingReactionLayout(1f, model.reactionsCountByType[Reaction.REACTION_3] ?: 0,
                    activeReaction == Reaction.REACTION_3)

    /**
     * The label pairs a visibility flag with the role text, which is null for USER authors.
     */
    private fun createSuperUserLabelLayout(author: AuthorModel, isAuthorSuperUser:Boolean) =
            CommentingSuperUserLabelLayout(isAuthorSuperUser, getRoleLabel(author))

    /**
     * The label flag comes from isPrivilegedAuthor, so the label is shown exactly when
     * getRoleLabel returns a string.
     */
    @VisibleForTesting
    fun createAnswerLayout(activeReaction: Reaction?,
                           model: AnswerModel) =
            CommentingAnswerView.Layout(
                    authorName = model.author.name,
                    bodyText = model.body,
                    creationDate = model.dateCreated,
                    reactionDislike = dislikeLayout(activeReaction, model),
                    reactionLike = likeLayout(activeReaction, model),
                    reaction1 = reaction1Layout(activeReaction, model),
                    reaction2 = reaction2Layout(activeReaction, model),
                    reaction3 = reaction3Layout(activeReaction, model),
                    superUserLabel = createSuperUserLabelLayout(model.author, isPrivilegedAuthor(model.author))
            )

    @VisibleForTesting
    fun getRoleLabel(author: AuthorModel) = when (author.type) {
        AuthorModel.Type.ADMIN -> resources.getString(R.string.answer_user_role_admin)
        AuthorModel.Type.JOURNALIST -> resources.getString(R.string.answer_user_role_journalist)
        AuthorModel.Type.MODERATOR -> resources.getString(R.string.answer_user_role_moderator)
        AuthorModel.Type.USER -> null
    }

    @VisibleForTesting
    fun isPrivilegedAuthor(author: AuthorModel): Boolean = when (author.type) {
        AuthorModel.Type.ADMIN,
        AuthorModel.Type.JOURNALIST,
        AuthorModel.Type.MODERATOR -> true
        AuthorModel.Type.USER -> false
    }

    @VisibleForTesting
    fun isOwnAuthor(author: AuthorModel): Boolean = userRepository.getUser()?.sub == author.sub

    /**
     * isVisible is always true here, and fatherId is copied unchanged from the model. Ownership
     * and privilege are computed once and feed only the button visibility. The answer layout
     * recomputes privilege itself for the label.
     */
    fun createLayout(activeReaction: Reaction?,
                     isPostingEnabled: Boolean,
                     model: AnswerModel): AnswerViewHolder.Layout {
        val authorModel = model.author
        val isSuperUser = isPrivilegedAuthor(authorModel)
        val isLoggedInUser = isOwnAuthor(authorModel)
        val answerLayout = createAnswerLayout(activeReaction, model)
        val buttonsVisibility = createButtonsVisibility(isSuperUser, isLoggedInUser, isPostingEnabled)
        return AnswerViewHolder.Layout(
                buttonsVisibility = buttonsVisibility,
                commentingAnswerLayout = answerLayout,
                fatherId = model.fatherId,
                isVisible = true)
    }

    companion object
}
