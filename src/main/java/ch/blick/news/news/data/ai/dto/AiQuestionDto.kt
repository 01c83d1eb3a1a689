/*
 * Raw question payload whose nullable fields AiQuestionDtoMapper validates.
 */
package ch.blick.news.news.data.ai.dto

data class AiQuestionDto(
    val id: String?,
    val text: String?,
)
