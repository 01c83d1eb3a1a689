/*
 * Stateless HomeUiEvent singleton; every use shares one instance, so equality is identity.
 */
package ch.blick.news.news.home.ui

object PullToRefreshUiEvent : HomeUiEvent
