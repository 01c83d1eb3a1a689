/*
 * Singleton search UI event with no data, sent for the reload-screen click.
 */
package ch.blick.news.news.search.ui

object ReloadScreenClickUiEvent : SearchUiEvent
