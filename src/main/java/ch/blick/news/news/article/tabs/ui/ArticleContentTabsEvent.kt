package ch.blick.news.news.article.tabs.ui

import ch.blick.news.news.interfaces.NewsEvent

/**
 * A marker interface for article content tabs events
 */
interface ArticleContentTabsEvent: NewsEvent
