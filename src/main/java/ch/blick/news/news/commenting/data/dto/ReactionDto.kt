package ch.blick.news.news.commenting.data.dto

/**
 * Both fields are nullable; nothing here checks reaction against the Reaction values.
 */
internal class ReactionDto(
    val commentId: Long?,
    val reaction: String?
)
