/*
 * A single answer as a commenting list item. fatherId links it to its parent, and it keeps a count
 * for each Reaction.
 */
package ch.blick.news.news.commenting.data.model

import ch.blick.news.news.commenting.data.Reaction
import java.util.Date

data class AnswerModel constructor(
    val author: AuthorModel,
    val body: String,
    val dateCreated: Date,
    val fatherId: Long,
    val id: Long,
    val reactionsCountByType: Map<Reaction, Int>
) : CommentingItemModel
