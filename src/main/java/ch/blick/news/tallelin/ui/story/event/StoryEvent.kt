/*
 * Implementations must share this module and package, so a when over StoryEvent can be exhaustive.
 */
package ch.blick.news.tallelin.ui.story.event

sealed interface StoryEvent
