/*
 * Closed set of click events published by the ad controls.
 */
package ch.blick.news.seldato.ui.ima.event

sealed interface ImaControlsEvent
