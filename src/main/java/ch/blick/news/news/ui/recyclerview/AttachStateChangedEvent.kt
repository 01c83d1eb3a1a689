package ch.blick.news.news.ui.recyclerview

/**
 * Event indicating a change in the attachment state of an item from the adapter.
 */
data class AttachStateChangedEvent<T: Any>(
    val isAttached: Boolean,
    val item: T
) : RecyclerViewEvent
