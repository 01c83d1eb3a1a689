package ch.blick.news.seldato.ui.controls.event

/**
 * Event for when the root container is clicked.
 */
object ControlsRootContainerClickEvent : ControlsEvent
