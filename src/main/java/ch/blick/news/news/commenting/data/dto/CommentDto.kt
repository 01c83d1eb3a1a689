/*
 * Raw comment with nested answers, all nullable; CommentDtoMapper maps each answer separately,
 * dropping failures, and requires author, body, date and id.
 */
package ch.blick.news.news.commenting.data.dto

class CommentDto(
    val answers: List<AnswerDto>?,
    val author: AuthorDto?,
    val body: String?,
    val dateCreated: String?,
    val dislikeCount: Int?,
    val id: Long?,
    val likeCount: Int?,
    val numberOfAnswers: Int?,
    val reaction1Count: Int?,
    val reaction2Count: Int?,
    val reaction3Count: Int?
)
