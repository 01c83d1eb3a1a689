/*
 * Tells the view to release its resources as the view model shuts down.
 */
package ch.blick.news.seldato.ui.controls

object ReleaseResourcesAction : ControlsViewModelAction
