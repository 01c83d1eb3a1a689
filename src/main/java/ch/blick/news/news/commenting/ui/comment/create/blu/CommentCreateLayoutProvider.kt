/*
 * Builds the layout model for the comment-creation view from string resources and the current
 * authorization state. The login hint and the display name each query the repository's state
 * separately. The FAQ strings become empty when the resource provider yields null.
 */
package ch.blick.news.news.commenting.ui.comment.create.blu

import androidx.annotation.StringRes
import ch.blick.news.R
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateView
import ch.blick.news.userData.UserData
import ch.blick.news.userData.entity.AuthorizationState

class CommentCreateLayoutProvider(
    private val resourcesProvider: ResourcesProvider,
    private val userRepository: UserData.Repository
) {

    fun createLayout() = CommentCreateView.Layout(
        buildFaq(),
        getLoginHintResId(),
        true,
        getDisplayName()
    )

    private fun buildFaq() = CommentCreateView.Layout.Faq(
        fullText = getString(R.string.faq_header),
        underscoredText = getString(R.string.faq_text)
    )

    private fun getLoginHintResId() = when (userRepository.getAuthorizationState()) {
        AuthorizationState.LOGGED_OUT            -> R.string.login_hint_logged_out
        AuthorizationState.LOGGED_IN_EMAIL_ONLY  -> R.string.login_hint_logged_in_email_only
        AuthorizationState.LOGGED_IN_WITH_FULL_NAME -> R.string.login_hint_logged_in
    }

    private fun getDisplayName() = when (userRepository.getAuthorizationState()) {
        // Only a user with a full name gets a display name, formatted as first and last name
        // joined by one space; for example, firstName "A" and lastName "B" give "A B". A null user
        // gives an empty string.
        AuthorizationState.LOGGED_IN_WITH_FULL_NAME -> userRepository.getUser()?.let { "%s %s".format(it.firstName, it.lastName) } ?: ""
        AuthorizationState.LOGGED_IN_EMAIL_ONLY,
        AuthorizationState.LOGGED_OUT            -> ""
    }

    private fun getString(@StringRes resId: Int) = resourcesProvider.getString(resId) ?: ""
}
