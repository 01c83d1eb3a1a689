/*
 * A top-level comment as a list item. Its loaded answers sit beside a separate numberOfAnswers,
 * which is nullable and not derived from that list.
 */
package ch.blick.news.news.commenting.data.model

import ch.blick.news.news.commenting.data.Reaction
import java.util.Date

data class CommentModel constructor(
    val answers: List<AnswerModel>,
    val author: AuthorModel,
    val body: String,
    val dateCreated: Date,
    val id: Long,
    val isSeparatorVisible: Boolean,
    val numberOfAnswers: Int?,
    val reactionsCountByType: Map<Reaction, Int>
) : CommentingItemModel
