package ch.blick.news.seldato.ui.controls.event

/**
 * ControlsEvent for handling user interactions and state changes.
 */
sealed interface ControlsEvent
