/*
 * Sent by CydeVoControlsViewModel.onSubtitlesClicked into its event subject, and carries no data.
 */
package ch.blick.news.cydevo.ui.ui.bite.controls

object CydeVoControlsSubtitlesClickEvent : CydeVoControlsEvent
