/*
 * Marker type placing commenting UI events under the shared UiEvent type.
 */
package ch.blick.news.news.commenting.ui

import ch.blick.news.base.event.UiEvent

interface CommentingUiEvent : UiEvent
