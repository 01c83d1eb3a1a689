/*
 * Event pairing a Link with a text string, and data-class equality compares both fields.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.base.interfaces.Link

data class TopNavigationItemClickEvent(val link: Link, val text: String) : HomeViewModelEvent
