/*
 * Payload-free singleton event; as a plain object, it gets no generated toString.
 */
package ch.blick.news.news.home.ui

object HomeNewProfileTooltipClickEvent : HomeViewModelEvent
