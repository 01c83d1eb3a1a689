/*
 * Published when the fullscreen control is clicked.
 */
package ch.blick.news.seldato.ui.ima.event

object ImaControlsFullscreenClickEvent : ImaControlsEvent
