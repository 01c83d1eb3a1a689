/*
 * Singleton search UI event with no data, sent for the toolbar navigation item click.
 */
package ch.blick.news.news.search.ui

object ToolbarNavigationItemClickUiEvent : SearchUiEvent
