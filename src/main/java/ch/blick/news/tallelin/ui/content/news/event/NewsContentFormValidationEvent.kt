package ch.blick.news.tallelin.ui.content.news.event

import ch.blick.news.tallelin.ui.content.ui.ContentEvent

/**
 * Carries whether the form passed validation. As a data class, its equality compares only that
 * flag.
 */
data class NewsContentFormValidationEvent(val isFormValid: Boolean) : ContentEvent
