/*
 * Pairs a comment id with one Reaction; it is not a CommentingItemModel.
 */
package ch.blick.news.news.commenting.data.model

import ch.blick.news.news.commenting.data.Reaction

data class CommentReactionModel(
    val commentId: Long,
    val reaction: Reaction
)
