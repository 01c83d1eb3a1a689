/*
 * Data-free section UI event; its single object is the whole signal.
 */
package ch.blick.news.news.section.ui

object PullToRefreshUiEvent : SectionUiEvent
