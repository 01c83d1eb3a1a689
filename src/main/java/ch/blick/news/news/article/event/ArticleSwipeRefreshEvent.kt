package ch.blick.news.news.article.event

import ch.blick.news.base.event.UiEvent

/**
 * Event dispatched when an article is refreshed by a swipe.
 */
object ArticleSwipeRefreshEvent : UiEvent
