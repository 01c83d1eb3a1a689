/*
 * Closed marker for article-specific events, extending NewsEvent.
 */
package ch.blick.news.news.article.ui

import ch.blick.news.news.interfaces.NewsEvent

sealed interface ArticleViewModelEvent : NewsEvent
