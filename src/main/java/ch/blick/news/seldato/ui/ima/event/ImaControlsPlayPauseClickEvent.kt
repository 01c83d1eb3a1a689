/*
 * Published when the play/pause control is clicked.
 */
package ch.blick.news.seldato.ui.ima.event

object ImaControlsPlayPauseClickEvent : ImaControlsEvent
