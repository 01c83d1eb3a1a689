/*
 * Holds an AI answer as plain data: articles with number, link, title and plus flag, and sentences
 * carrying an articleNumber and optional category.
 */
package ch.blick.news.news.data.ai

import ch.blick.news.base.interfaces.Link

data class AiAnswer(
    val articles: List<Article>,
    val sentences: List<Sentence>,
) {
    data class Article(
        val isPlus: Boolean,
        val link: Link,
        val number: String,
        val title: String,
    )

    data class Sentence(
        val articleNumber: String,
        val category: String?,
        val text: String,
    )
}
