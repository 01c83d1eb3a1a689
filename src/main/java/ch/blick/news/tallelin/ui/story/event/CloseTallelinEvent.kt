package ch.blick.news.tallelin.ui.story.event

/**
 * A story event holding a page number; data class equality compares it.
 */
data class CloseTallelinEvent(val pageNumber: Int) : StoryEvent
