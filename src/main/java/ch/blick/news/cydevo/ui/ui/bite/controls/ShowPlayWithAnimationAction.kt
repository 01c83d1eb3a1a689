/*
 * Emitted by showPlay(true) with duration 100L, half of the hide durations.
 */
package ch.blick.news.cydevo.ui.ui.bite.controls

data class ShowPlayWithAnimationAction(val duration: Long) : CydeVoControlsViewModelAction
