/*
 * Command asking the action observer to release its resources.
 */
package ch.blick.news.seldato.ui.ima

object ReleaseResourcesAction : ImaControlsViewModelAction
