/*
 * Marker interface that adds home UI events under UiEvent and declares no members.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.base.event.UiEvent

interface HomeUiEvent: UiEvent
