/*
 * Marker interface that lets playlist title events travel on the general widget event stream.
 */
package ch.blick.news.widgets.widgets.video.playlisttitle.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

interface VideoPlaylistTitleEvent : WidgetEvent
