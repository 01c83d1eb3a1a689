/*
 * Data-free section UI event; as a plain object it compares by identity.
 */
package ch.blick.news.news.section.ui

object ReloadScreenClickUiEvent : SectionUiEvent
