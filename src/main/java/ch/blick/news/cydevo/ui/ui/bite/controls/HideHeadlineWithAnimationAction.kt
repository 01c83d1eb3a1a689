/*
 * Emitted by hideHeadline with duration 200L; actions with equal durations are equal.
 */
package ch.blick.news.cydevo.ui.ui.bite.controls

data class HideHeadlineWithAnimationAction(val duration: Long) : CydeVoControlsViewModelAction
