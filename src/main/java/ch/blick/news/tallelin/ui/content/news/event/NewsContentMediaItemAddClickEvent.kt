package ch.blick.news.tallelin.ui.content.news.event

import ch.blick.news.tallelin.ui.content.ui.ContentEvent

/**
 * Stateless add-media click event. Being an object, every emission is the same instance.
 */
object NewsContentMediaItemAddClickEvent : ContentEvent
