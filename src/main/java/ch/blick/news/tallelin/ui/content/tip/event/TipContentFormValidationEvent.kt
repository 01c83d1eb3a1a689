/*
 * Content event carrying whether the tip form is currently valid.
 */
package ch.blick.news.tallelin.ui.content.tip.event

import ch.blick.news.tallelin.ui.content.ui.ContentEvent

data class TipContentFormValidationEvent(val isFormValid: Boolean) : ContentEvent
