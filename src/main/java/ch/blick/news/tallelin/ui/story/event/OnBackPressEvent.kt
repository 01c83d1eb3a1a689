/*
 * A story event with no data; every reference is the same instance.
 */
package ch.blick.news.tallelin.ui.story.event

object OnBackPressEvent : StoryEvent
