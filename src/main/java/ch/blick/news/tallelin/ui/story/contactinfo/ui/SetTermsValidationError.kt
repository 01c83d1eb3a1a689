/*
 * Action that shows or hides the terms checkbox error; a null text clears it.
 */
package ch.blick.news.tallelin.ui.story.contactinfo.ui

internal data class SetTermsValidationError(val isVisible: Boolean, val text: String?) :
    StoryContactInfoViewModelAction()
