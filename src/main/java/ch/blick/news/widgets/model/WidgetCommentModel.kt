/*
 * Immutable model of a comment with its author, answers and reactions. Answers repeat the
 * comment's fields but have no answers of their own, so replies nest one level deep.
 */
package ch.blick.news.widgets.model

import java.util.Date

data class WidgetCommentModel(
    val answers: List<Answer>,
    val author: Author,
    val body: String,
    val dateCreated: Date,
    val id: Long,
    val reactions: Map<Reaction.Type, Reaction>
) {
    data class Answer(
        val author: Author,
        val body: String,
        val dateCreated: Date,
        val id: Long,
        val reactions: Map<Reaction.Type, Reaction>
    )

    data class Author(
        val name: String,
        val type: Type
    ) {
        enum class Type {
            ADMIN,
            JOURNALIST,
            MODERATOR,
            USER,
        }
    }

    /**
     * count is nullable. Because reactions are keyed by Type, each type appears at most once per
     * comment or answer.
     */
    data class Reaction(
        val count: Int?,
        val didUserReacted: Boolean
    ) {
        enum class Type {
            DISLIKE,
            LIKE,
            REACTION_1,
            REACTION_2,
            REACTION_3
        }
    }
}
