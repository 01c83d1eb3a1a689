package ch.blick.news.news.section.ui

/**
 * This event happens when the blick plus icon in the toolbar gets clicked.
 */
object ToolbarBlickPlusClickEvent: SectionViewModelEvent
