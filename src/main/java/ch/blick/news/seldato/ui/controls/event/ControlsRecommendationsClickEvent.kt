package ch.blick.news.seldato.ui.controls.event

/**
 * Event for when the recommendations button is clicked in the controls.
 */
object ControlsRecommendationsClickEvent : ControlsEvent
