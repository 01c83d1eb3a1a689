package ch.blick.news.news.section.ui

import ch.blick.news.base.event.Event

/**
 * Events sent to the [SectionViewModel].
 */
sealed interface SectionViewModelEvent: Event
