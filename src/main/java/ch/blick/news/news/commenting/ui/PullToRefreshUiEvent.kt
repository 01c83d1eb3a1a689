/*
 * Stateless UI event singleton; it carries no data, so one instance serves.
 */
package ch.blick.news.news.commenting.ui

object PullToRefreshUiEvent : CommentingUiEvent
