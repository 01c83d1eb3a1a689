/*
 * Marker type for events that a content view model emits to its host.
 */
package ch.blick.news.tallelin.ui.content.ui

interface ContentEvent
