/*
 * Holds the raw answer payload with every field nullable, so AiAnswerDtoMapper decides which
 * missing values reject an entry.
 */
package ch.blick.news.news.data.ai.dto

data class AiAnswerDto(
    val linkDtos: List<Link>?,
    val sentenceDtos: List<Sentence>?,
) {
    data class Sentence(
        val category: String?,
        val number: String?,
        val text: String?,
    )

    data class Link(
        val isPlus: Boolean?,
        val number: String?,
        val title: String?,
        val url: String?
    )
}
