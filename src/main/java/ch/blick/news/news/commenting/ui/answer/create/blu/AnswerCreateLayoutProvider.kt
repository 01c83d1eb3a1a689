/*
 * Builds the starting layout for the answer-create view from string resources and the user's
 * authorization state. createLayout combines the FAQ texts, a hint resource chosen by
 * authorization state and a display name, and always starts collapsed. Each helper reads the
 * authorization state on its own when it is called.
 */
package ch.blick.news.news.commenting.ui.answer.create.blu

import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.news.R
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateViewHolder
import ch.blick.news.userData.UserData
import ch.blick.news.userData.entity.AuthorizationState

class AnswerCreateLayoutProvider(private val resourcesProvider: ResourcesProvider, private val userRepository: UserData.Repository) {

    fun createLayout(): AnswerCreateViewHolder.Layout {
        return AnswerCreateViewHolder.Layout(
            faq = createFaq(),
            headerTitleStringId = getLoginHintResId(),
            isCollapsed = true,
            userFullName = getDisplayName()
        )
    }

    /**
     * A missing string becomes an empty string instead of null.
     */
    private fun getString(resId: Int) = resourcesProvider.getString(resId) ?: ""

    private fun createFaq() = AnswerCreateViewHolder.Layout.Faq(
        fullText = getString(R.string.news_comments_answer_create_layout_faq_full_text),
        underscoredText = getString(R.string.news_comments_answer_create_layout_faq_online_correspondence)
    )

    /**
     * This is an expression with no else branch, so every AuthorizationState value must be listed,
     * and a new state fails compilation here and in getDisplayName.
     */
    private fun getLoginHintResId() =
        when (userRepository.getAuthorizationState()) {
            AuthorizationState.LOGGED_OUT -> R.string.news_comments_answer_create_layout_hint_logged_out
            AuthorizationState.LOGGED_IN_EMAIL_ONLY -> R.string.news_comments_answer_create_layout_hint_email_only
            AuthorizationState.LOGGED_IN_WITH_FULL_NAME -> R.string.news_comments_answer_create_layout_hint_full_name
        }

    private fun getDisplayName() =
        when (userRepository.getAuthorizationState()) {
            AuthorizationState.LOGGED_OUT,
            AuthorizationState.LOGGED_IN_EMAIL_ONLY -> ""
            // firstName and lastName are joined with one space. A null user yields an empty name.
            AuthorizationState.LOGGED_IN_WITH_FULL_NAME -> userRepository.getUser()?.let { "${it.firstName} ${it.lastName}" } ?: ""
        }
}
