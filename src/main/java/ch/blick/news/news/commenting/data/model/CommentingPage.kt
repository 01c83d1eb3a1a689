/*
 * One page of mixed commenting items, where totalPages is required but commentsCount may be null.
 */
package ch.blick.news.news.commenting.data.model

data class CommentingPage(
    val commentingItemModels: List<CommentingItemModel>,
    val commentsCount: Int?,
    val totalPages: Int
)
