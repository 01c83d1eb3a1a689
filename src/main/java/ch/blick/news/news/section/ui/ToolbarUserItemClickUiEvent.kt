package ch.blick.news.news.section.ui

/**
 * This event happens when the user item in the toolbar gets clicked.
 */
object ToolbarUserItemClickUiEvent: SectionUiEvent
