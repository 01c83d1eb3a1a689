/*
 * Closed set of commands the ad controls view model emits.
 */
package ch.blick.news.seldato.ui.ima

sealed interface ImaControlsViewModelAction
