/*
 * Converts a commenting-layer CommentModel, with its answers, into a WidgetCommentModel for
 * display, merging in the current user's own reactions. The user's reactions arrive keyed by
 * comment or answer id. They are converted to widget reaction types once in mapComment, and that
 * single map is shared by the comment and every answer. For each item, every widget reaction type
 * gets an entry holding the stored count and whether the user's reaction on that id matches the
 * type. Author and reaction enums are translated one to one by exhaustive when expressions.
 */
package ch.blick.news.news.article.blu.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.news.commenting.data.model.AnswerModel
import ch.blick.news.news.commenting.data.model.AuthorModel
import ch.blick.news.news.commenting.data.model.CommentModel
import ch.blick.news.widgets.model.WidgetCommentModel

class WidgetCommentModelMapper {

    /**
     * userReactions holds at most one reaction per id, so the user can be marked as having reacted
     * with only one type per comment or answer.
     */
    fun mapComment(
        commentModel: CommentModel,
        userReactions: Map<Long, Reaction>, // reaction type per id
    ): WidgetCommentModel {
        // The map is converted before the answers are mapped, so every answer lookup compares
        // widget types.
        val mappedReactions = mapUserReactions(userReactions)

        val mappedAnswers = commentModel.answers.map { answerModel ->
            mapAnswer(answerModel, mappedReactions)
        }

        return WidgetCommentModel(
            answers = mappedAnswers,
            author = mapAuthor(commentModel.author),
            body = getCommentText(commentModel),
            dateCreated = getCommentDate(commentModel),
            id = getCommentId(commentModel),
            reactions = mapCommentReactions(commentModel, mappedReactions)
        )
    }

    private fun mapUserReactions(userReactions: Map<Long, Reaction>): Map<Long, WidgetCommentModel.Reaction.Type> =
        userReactions.mapValues { mapReactionType(it.value) }

    private fun mapAnswer(answerModel: AnswerModel, userReactions: Map<Long, WidgetCommentModel.Reaction.Type>) =
        WidgetCommentModel.Answer(
            author = mapAuthor(answerModel.author),
            body = getAnswerText(answerModel),
            dateCreated = getAnswerDate(answerModel),
            id = getAnswerId(answerModel),
            reactions = mapAnswerReactions(answerModel, userReactions)
        )

    @VisibleForTesting
    fun mapAuthor(authorModel: AuthorModel) =
        WidgetCommentModel.Author(name = getAuthorName(authorModel), type = mapAuthorType(authorModel.type))

    private fun mapCommentReactions(
        commentModel: CommentModel,
        userReactions: Map<Long, WidgetCommentModel.Reaction.Type>
    ): Map<WidgetCommentModel.Reaction.Type, WidgetCommentModel.Reaction> =
        WidgetCommentModel.Reaction.Type.entries.associateWith { reactionType ->
            WidgetCommentModel.Reaction(
                count = commentModel.getCommentReactionCount(reactionType),
                didUserReacted = userReactions.hasUserReacted(getCommentId(commentModel), reactionType)
            )
        }

    /**
     * This works like mapCommentReactions, but it reads the answer's counts and looks up the
     * user's reaction by the answer id.
     */
    private fun mapAnswerReactions(
        answerModel: AnswerModel,
        userReactions: Map<Long, WidgetCommentModel.Reaction.Type>
    ): Map<WidgetCommentModel.Reaction.Type, WidgetCommentModel.Reaction> =
        WidgetCommentModel.Reaction.Type.entries.associateWith { reactionType ->
            WidgetCommentModel.Reaction(
                count = answerModel.getAnswerReactionCount(reactionType),
                didUserReacted = userReactions.hasUserReacted(getAnswerId(answerModel), reactionType)
            )
        }

    @VisibleForTesting
    fun getCommentText(commentModel: CommentModel) = commentModel.body

    @VisibleForTesting
    fun getAuthorName(authorModel: AuthorModel) = authorModel.name

    @VisibleForTesting
    fun getCommentDate(commentModel: CommentModel) = commentModel.dateCreated

    @VisibleForTesting
    fun getCommentId(commentModel: CommentModel) = commentModel.id

    @VisibleForTesting
    fun getAnswerText(answerModel: AnswerModel) = answerModel.body

    @VisibleForTesting
    fun getAnswerDate(answerModel: AnswerModel) = answerModel.dateCreated

    @VisibleForTesting
    fun getAnswerId(answerModel: AnswerModel) = answerModel.id

    /**
     * This is an exhaustive when expression, so adding an AuthorModel.Type constant fails
     * compilation until it is mapped here.
     */
    @VisibleForTesting
    fun mapAuthorType(type: AuthorModel.Type) = when (type) {
        AuthorModel.Type.ADMIN -> WidgetCommentModel.Author.Type.ADMIN
        AuthorModel.Type.JOURNALIST -> WidgetCommentModel.Author.Type.JOURNALIST
        AuthorModel.Type.MODERATOR -> WidgetCommentModel.Author.Type.MODERATOR
        AuthorModel.Type.USER -> WidgetCommentModel.Author.Type.USER
    }

    @VisibleForTesting
    fun mapReactionType(reaction: Reaction) = when (reaction) {
        Reaction.REACTION_1 -> WidgetCommentModel.Reaction.Type.REACTION_1
        Reaction.REACTION_2 -> WidgetCommentModel.Reaction.Type.REACTION_2
        Reaction.REACTION_3 -> WidgetCommentModel.Reaction.Type.REACTION_3
        Reaction.LIKE -> WidgetCommentModel.Reaction.Type.LIKE
        Reaction.DISLIKE -> WidgetCommentModel.Reaction.Type.DISLIKE
    }

    companion object {

        /**
         * Example: with {42: LIKE}, id 42 and LIKE give true, and id 42 and DISLIKE give false;
         * any id absent from the map gives false because get returns null.
         */
        fun Map<Long, WidgetCommentModel.Reaction.Type>.hasUserReacted(
            id: Long,
            type: WidgetCommentModel.Reaction.Type
        ) = get(id) == type

        @VisibleForTesting
        fun AnswerModel.getAnswerReactionCount(type: WidgetCommentModel.Reaction.Type) = when (type) {
            WidgetCommentModel.Reaction.Type.REACTION_1 -> reactionsCountByType[Reaction.REACTION_1]
            WidgetCommentModel.Reaction.Type.REACTION_2 -> reactionsCountByType[Reaction.REACTION_2]
            WidgetCommentModel.Reaction.Type.REACTION_3 -> reactionsCountByType[Reaction.REACTION_3]
            WidgetCommentModel.Reaction.Type.LIKE -> reactionsCountByType[Reaction.LIKE]
            WidgetCommentModel.Reaction.Type.DISLIKE -> reactionsCountByType[Reaction.DISLIKE]
        }

        @VisibleForTesting
        fun CommentModel.getCommentReactionCount(type: WidgetCommentModel.Reaction.Type) = when (type) {
            WidgetCommentModel.Reaction.Type.REACTION_1 -> reactionsCountByType[Reaction.REACTION_1]
            WidgetCommentModel.Reaction.Type.REACTION_2 -> reactionsCountByType[Reaction.REACTION_2]
            WidgetCommentModel.Reaction.Type.REACTION_3 -> reactionsCountByType[Reaction.REACTION_3]
            WidgetCommentModel.Reaction.Type.LIKE -> reactionsCountByType[Reaction.LIKE]
            WidgetCommentModel.Reaction.Type.DISLIKE -> reactionsCountByType[Reaction.DISLIKE]
        }
    }
}
