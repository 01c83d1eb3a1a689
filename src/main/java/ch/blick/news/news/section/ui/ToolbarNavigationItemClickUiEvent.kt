package ch.blick.news.news.section.ui

/**
 * This event happens when the navigation item in the toolbar gets clicked.
 */
object ToolbarNavigationItemClickUiEvent: SectionUiEvent
