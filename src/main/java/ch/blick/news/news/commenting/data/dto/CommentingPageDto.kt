/*
 * Nullable page of comment DTOs plus comment count and page count.
 */
package ch.blick.news.news.commenting.data.dto

class CommentingPageDto(
    val commentDtos: List<CommentDto>?,
    val commentsCount: Int?,
    val totalPages: Int?
)
