/*
 * Holds one answer as received, with every field nullable; AnswerDtoMapper checks the required
 * fields and sets missing counts to zero.
 */
package ch.blick.news.news.commenting.data.dto

class AnswerDto(
    val author: AuthorDto?,
    val body: String?,
    val dateCreated: String?,
    val dislikeCount: Int?,
    val fatherId: Long?,
    val id: Long?,
    val likeCount: Int?,
    val reaction1Count: Int?,
    val reaction2Count: Int?,
    val reaction3Count: Int?
)
