/*
 * Builds the contact-info screen's Layout from form state, passing every argument through
 * unchanged and in the same order. It holds no state of its own.
 */
package ch.blick.news.tallelin.ui.story.contactinfo.blu.provider

import ch.blick.news.tallelin.ui.story.contactinfo.ui.StoryContactInfoFragment

internal class StoryContactInfoLayoutProvider {

    /**
     * The view model calls this on every layout read, so each call yields a new Layout.
     */
    fun createLayout(
        isAnonymousStory: Boolean,
        isTermsAccepted: Boolean,
        storyContactInfoTermsCheckboxLinkText: String,
        userName: String?,
        userPhone: String?
    ): StoryContactInfoFragment.Layout {
        return StoryContactInfoFragment.Layout(
            isAnonymousStory,
            isTermsAccepted,
            storyContactInfoTermsCheckboxLinkText,
            userName,
            userPhone
        )
    }

}
