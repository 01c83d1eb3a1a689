/*
 * Asks the view to run a fade-out animation of the given duration.
 */
package ch.blick.news.seldato.ui.controls

data class FadeOutAnimationAction(val duration: Long) : ControlsViewModelAction
