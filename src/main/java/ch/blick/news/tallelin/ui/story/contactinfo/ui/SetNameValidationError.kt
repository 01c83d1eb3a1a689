/*
 * Action that shows or hides the name field's error; a null text clears it.
 */
package ch.blick.news.tallelin.ui.story.contactinfo.ui

internal data class SetNameValidationError(val isVisible: Boolean, val text: String?) :
    StoryContactInfoViewModelAction()
