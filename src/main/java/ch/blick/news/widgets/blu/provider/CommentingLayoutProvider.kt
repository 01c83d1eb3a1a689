/*
 * Builds the view layouts for a comment and for an answer from the widget comment model. Both
 * paths fill the same fields the same way: author name, body, creation date, five reaction slots
 * looked up by type in the reactions map, and a super-user label. Label text comes from string
 * resources chosen by author type.
 */
package ch.blick.news.widgets.blu.provider

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.blickUiComponents.commenting.ui.CommentingAnswerView
import ch.blick.news.blickUiComponents.commenting.ui.CommentingCommentView
import ch.blick.news.blickUiComponents.commenting.ui.CommentingReactionLayout
import ch.blick.news.blickUiComponents.commenting.ui.CommentingSuperUserLabelLayout
import ch.blick.news.widgets.R
import ch.blick.news.widgets.model.WidgetCommentModel
import java.util.Date

class CommentingLayoutProvider(private val resourcesProvider: ResourcesProvider) {

    /**
     * Shares every helper with createCommentLayout, so a change to one mapping affects both views.
     */
    fun createAnswerLayout(answer: WidgetCommentModel.Answer): CommentingAnswerView.Layout =
        CommentingAnswerView.Layout(
            authorName = getAuthorName(answer.author),
            bodyText = getAnswerText(answer),
            creationDate = getAnswerDate(answer),
            reactionDislike = createReactionLayout(answer.reactions[WidgetCommentModel.Reaction.Type.DISLIKE]),
            reactionLike = createReactionLayout(answer.reactions[WidgetCommentModel.Reaction.Type.LIKE]),
            reaction1 = createReactionLayout(answer.reactions[WidgetCommentModel.Reaction.Type.REACTION_1]),
            reaction2 = createReactionLayout(answer.reactions[WidgetCommentModel.Reaction.Type.REACTION_2]),
            reaction3 = createReactionLayout(answer.reactions[WidgetCommentModel.Reaction.Type.REACTION_3]),
            superUserLabel = createSuperUserLabel(answer.author),
        )

    fun createCommentLayout(comment: WidgetCommentModel): CommentingCommentView.Layout =
        CommentingCommentView.Layout(
            authorName = getAuthorName(comment.author),
            bodyText = getCommentText(comment),
            creationDate = getCommentDate(comment),
            reactionDislike = createReactionLayout(comment.reactions[WidgetCommentModel.Reaction.Type.DISLIKE]),
            reactionLike = createReactionLayout(comment.reactions[WidgetCommentModel.Reaction.Type.LIKE]),
            reaction1 = createReactionLayout(comment.reactions[WidgetCommentModel.Reaction.Type.REACTION_1]),
            reaction2 = createReactionLayout(comment.reactions[WidgetCommentModel.Reaction.Type.REACTION_2]),
            reaction3 = createReactionLayout(comment.reactions[WidgetCommentModel.Reaction.Type.REACTION_3]),
            superUserLabel = createSuperUserLabel(comment.author),
        )

    /**
     * A reaction missing from the map becomes count 0 and inactive. Alpha is always fully opaque
     * here.
     */
    private fun createReactionLayout(reaction: WidgetCommentModel.Reaction?): CommentingReactionLayout =
        CommentingReactionLayout(
            alpha = 1f,
            count = getReactionCount(reaction),
            isActive = isReactionSelected(reaction),
        )

    /**
     * For USER authors there is no resource, so the text is null and the label is marked as having
     * no text.
     */
    private fun createSuperUserLabel(author: WidgetCommentModel.Author): CommentingSuperUserLabelLayout {
        val labelResId = getAuthorLabelResId(author.type)
        val text = labelResId?.let(resourcesProvider::getString)
        return CommentingSuperUserLabelLayout(hasText(text), text)
    }

    @VisibleForTesting
    fun getAuthorName(author: WidgetCommentModel.Author): String = author.name

    @VisibleForTesting
    fun getAnswerText(answer: WidgetCommentModel.Answer): String = answer.body

    @VisibleForTesting
    fun getAnswerDate(answer: WidgetCommentModel.Answer): Date = answer.dateCreated

    @VisibleForTesting
    fun getCommentText(comment: WidgetCommentModel): String = comment.body

    @VisibleForTesting
    fun getCommentDate(comment: WidgetCommentModel): Date = comment.dateCreated

    @VisibleForTesting
    fun getReactionCount(reaction: WidgetCommentModel.Reaction?): Int = reaction?.count ?: 0

    @VisibleForTesting
    fun isReactionSelected(reaction: WidgetCommentModel.Reaction?): Boolean = reaction?.didUserReacted ?: false

    @StringRes
    @VisibleForTesting
    fun getAuthorLabelResId(type: WidgetCommentModel.Author.Type): Int? = when (type) {
        WidgetCommentModel.Author.Type.ADMIN -> R.string.commentListPostCommentAuthorLabelAdmin
        WidgetCommentModel.Author.Type.MODERATOR -> R.string.commentListPostCommentAuthorLabelModerator
        WidgetCommentModel.Author.Type.JOURNALIST -> R.string.commentListPostCommentAuthorLabelJournalist
        WidgetCommentModel.Author.Type.USER -> null
    }

    /**
     * Blank strings count as no text, so a resource resolving to spaces hides the label.
     */
    @VisibleForTesting
    fun hasText(text: String?): Boolean = text.isNullOrBlank().not()

    companion object
}
