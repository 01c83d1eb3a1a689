/*
 * Payload-free singleton event, shared as one instance wherever it is sent.
 */
package ch.blick.news.news.home.ui

object HomeNewProfileTooltipShownEvent : HomeViewModelEvent
