/*
 * Event that identifies the article content tab that was switched to by its name.
 */
package ch.blick.news.news.article.tabs.ui

data class ArticleContentTabsChangeEvent(val tabName: String): ArticleContentTabsEvent
