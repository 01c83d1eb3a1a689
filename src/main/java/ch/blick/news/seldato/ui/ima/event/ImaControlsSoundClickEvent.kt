/*
 * Published when the sound control is clicked.
 */
package ch.blick.news.seldato.ui.ima.event

object ImaControlsSoundClickEvent : ImaControlsEvent
