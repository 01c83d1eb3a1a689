/*
 * Action that shows or hides the phone field's error; a null text clears it.
 */
package ch.blick.news.tallelin.ui.story.contactinfo.ui

internal data class SetPhoneValidationError(val isVisible: Boolean, val text: String?) :
    StoryContactInfoViewModelAction()
