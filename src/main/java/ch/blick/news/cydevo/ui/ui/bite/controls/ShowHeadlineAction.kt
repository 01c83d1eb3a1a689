/*
 * Emitted by showHeadline, and unlike the play and hide actions it has no duration.
 */
package ch.blick.news.cydevo.ui.ui.bite.controls

object ShowHeadlineAction : CydeVoControlsViewModelAction
