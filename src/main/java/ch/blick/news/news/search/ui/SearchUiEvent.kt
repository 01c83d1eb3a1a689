/*
 * Marker interface that groups search UI events under the shared UiEvent type.
 */
package ch.blick.news.news.search.ui

import ch.blick.news.base.event.UiEvent

interface SearchUiEvent : UiEvent
