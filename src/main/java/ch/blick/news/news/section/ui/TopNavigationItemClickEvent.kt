package ch.blick.news.news.section.ui

import ch.blick.news.base.interfaces.Link

/**
 * This event happens when the top navigation item gets clicked.
 *
 * @param link The link as a [Link] object with information about what screen/page to show.
 * @param text The text of the top navigation item.
 */
data class TopNavigationItemClickEvent(val link: Link, val text: String): SectionViewModelEvent
