/*
 * Turns a CommentModel into a CommentViewHolder.Layout using the same author rules as the answer
 * mapping. Button visibility comes from the author's type, whether their sub matches the signed-in
 * user, and the posting flag. The comment view layout carries five reaction counters and a role
 * label. A separator flag is derived from the model's own flag and its answer list. createLayout
 * is the entry point; the other members are helpers, several exposed only for tests.
 */
package ch.blick.news.news.commenting.ui.blu.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.blickUiComponents.commenting.ui.CommentingCommentView
import ch.blick.news.blickUiComponents.commenting.ui.CommentingReactionLayout
import ch.blick.news.blickUiComponents.commenting.ui.CommentingSuperUserLabelLayout
import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.news.commenting.data.model.AuthorModel
import ch.blick.news.news.commenting.data.model.CommentModel
import ch.blick.news.news.commenting.ui.comment.CommentViewHolder
import ch.blick.news.userData.UserData

/**
 * Converts the [CommentModel] along with business logic details into the [CommentViewHolder.Layout].
 */
class CommentModelMapper(
    private val resources: ResourcesProvider,
    private val userRepository: UserData.Repository
) {
    /**
     * An own comment yields delete true, reply false and report false, whatever the other flags
     * are. A foreign ADMIN comment with posting on yields delete false, reply true and report
     * false.
     */
    private fun createButtonsVisibility(
        isAuthorSuperUser: Boolean,
        isOwnComment: Boolean,
        isPostingEnabled: Boolean
    ): CommentViewHolder.Layout.ButtonsVisibility = CommentViewHolder.Layout.ButtonsVisibility(
            isDeleteButtonVisible = isOwnComment,
            isReplyButtonVisible = !isOwnComment && isPostingEnabled,
            isReportButtonVisible = !isOwnComment && !isAuthorSuperUser)

    /**
     * Absent map entries count as 0. Only the counter whose Reaction equals activeReaction is
     * marked selected, and none is marked when it is null.
     */
    private fun dislikeLayout(activeReaction: Reaction?, commentModel: CommentModel) =
            CommentingReactionLayout(1f, commentModel.reactionsCountByType[Reaction.DISLIKE] ?: 0,
                    activeReaction == Reaction.DISLIKE)

    private fun likeLayout(activeReaction: Reaction?, commentModel: CommentModel) =
            CommentingReactionLayout(1f, commentModel.reactionsCountByType[Reaction.LIKE] ?: 0,
                    activeReaction == Reaction.LIKE)

    /**
     * Same pattern as dislike and like, keyed on REACTION_1; the next two helpers repeat it for
     * REACTION_2 and REACTION_3.
     */
    private fun reaction1Layout(activeReaction: Reaction?, commentModel: CommentModel) =
            CommentingReactionLayout(1f,
                    commentModel.reactionsCountByType[Reaction.REACTION_1] ?: 0,
                    activeReaction == Reaction.REACTION_1)

    private fun reaction2Layout(activeReaction: Reaction?, commentModel: CommentModel) =
            CommentingReactionLayout(1f,
                    commentModel.reactionsCountByType[Reaction.REACTION_2] ?: 0,
                    activeReaction == Reaction.REACTION_2)

    private fun reaction3Layout(activeReaction: Reaction?, commentModel: CommentModel) =
            CommentingReactionLayout(1f,
                    commentModel.reactionsCountByType[Reaction.REACTION_3] ?: 0,
                    activeReaction == Reaction.REACTION_3)

    /**
     * The role text is null for USER authors, matching the false flag passed in.
     */
    private fun createSuperUserLabelLayout(author: AuthorModel, isAuthorSuperUser:Boolean) =
            CommentingSuperUserLabelLayout(isAuthorSuperUser, getRoleLabel(author))

    /**
     * Privilege is evaluated again here rather than taken from createLayout, so the label and the
     * report button rule always agree on which types are privileged.
     */
    @VisibleForTesting
    fun createCommentLayout(activeReaction: Reaction?,
                            commentModel: CommentModel) =
            CommentingCommentView.Layout(
                    authorName = commentModel.author.name,
                    bodyText = commentModel.body,
                    creationDate = commentModel.dateCreated,
                    reactionDislike = dislikeLayout(activeReaction, commentModel),
                    reactionLike = likeLayout(activeReaction, commentModel),
                    reaction1 = reaction1Layout(activeReaction, commentModel),
                    reaction2 = reaction2Layout(activeReaction, commentModel),
                    reaction3 = reaction3Layout(activeReaction, commentModel),
                    superUserLabel = createSuperUserLabelLayout(commentModel.author, isPrivilegedAuthor(commentModel.author))
            )

    @VisibleForTesting
    fun getRoleLabel(author: AuthorModel) = when (author.type) {
        AuthorModel.Type.ADMIN -> resources.getString(R.string.comment_user_role_admin)
        AuthorModel.Type.JOURNALIST -> resources.getString(R.string.comment_user_role_journalist)
        AuthorModel.Type.MODERATOR -> resources.getString(R.string.comment_user_role_moderator)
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

    @VisibleForTesting
    fun isHiddenEmpty(model: CommentModel): Boolean = model.isSeparatorVisible && model.answers.isEmpty()

    /**
     * The parameter order differs from the answer mapper: the model comes before isPostingEnabled.
     * The layout's isSeparatorVisible takes the result of isHiddenEmpty, not the model's raw flag,
     * and isVisible is always true.
     */
    fun createLayout(activeReaction: Reaction?,
                     commentModel: CommentModel,
                     isPostingEnabled: Boolean): CommentViewHolder.Layout {
        val authorModel = commentModel.author
        val isSuperUser = isPrivilegedAuthor(authorModel)
        val isOwnComment = isOwnAuthor(authorModel)
        return CommentViewHolder.Layout(
                buttonsVisibility = createButtonsVisibility(isSuperUser, isOwnComment, isPostingEnabled),
                commentBaseLayout = createCommentLayout(activeReaction, commentModel),
                isSeparatorVisible = isHiddenEmpty(commentModel),
                isVisible = true)
    }

    companion object
}
