/*
 * An AI answer held as article entries and sentence entries; each sentence carries an article
 * number and a nullable category.
 */
package ch.blick.news.widgets.widgets.ai

import ch.blick.news.base.interfaces.Link

data class WidgetAiAnswer(val articles: List<Article>, val sentences: List<Sentence>) {
    data class Article(val isPlus: Boolean, val link: Link, val number: String, val title: String)
    data class Sentence(val articleNumber: String, val category: String?, val text: String)
}
