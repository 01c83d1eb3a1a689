/*
 * Singleton search UI event with no data, sent for the toolbar user item click.
 */
package ch.blick.news.news.search.ui

object ToolbarUserItemClickUiEvent : SearchUiEvent
