/*
 * Plain value pairing a question id with its text, produced by AiRemoteDataSource.
 */
package ch.blick.news.news.data.ai

data class AiQuestion(
    val id: String,
    val text: String,
)
