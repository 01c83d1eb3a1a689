/*
 * Data-free section view model event; as a plain object it compares by identity.
 */
package ch.blick.news.news.section.ui

object SectionNewProfileTooltipShownEvent : SectionViewModelEvent
