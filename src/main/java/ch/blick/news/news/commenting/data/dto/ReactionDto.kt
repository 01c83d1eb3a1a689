/*
 * Nullable pair of a comment id and a reaction string.
 */
package ch.blick.news.news.commenting.data.dto

class ReactionDto(
    val commentId: Long?,
    val reaction: String?
)
