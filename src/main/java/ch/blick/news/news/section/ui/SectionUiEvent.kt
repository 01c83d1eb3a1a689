/*
 * Marks section UI events by extending the shared UiEvent interface, with no members of its own.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.base.event.UiEvent

interface SectionUiEvent : UiEvent
