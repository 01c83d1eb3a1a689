/*
 * Carries a single flag saying whether the community content form passes validation.
 */
package ch.blick.news.tallelin.ui.content.community.event

import ch.blick.news.tallelin.ui.content.ui.ContentEvent

data class CommunityContentFormValidationEvent(val isFormValid: Boolean) : ContentEvent
