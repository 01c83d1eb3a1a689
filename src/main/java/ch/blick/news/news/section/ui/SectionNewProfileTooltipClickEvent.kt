/*
 * Data-free section view model event; its single object is the whole signal.
 */
package ch.blick.news.news.section.ui

object SectionNewProfileTooltipClickEvent : SectionViewModelEvent
