package ch.blick.news.news.ui.recyclerview

import ch.blick.news.base.event.UiEvent

/**
 * Interface representing an event specifically related to RecyclerView actions.
 */
interface RecyclerViewEvent : UiEvent
