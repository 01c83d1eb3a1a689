/*
 * Carries a new CommentingFooterAdapter state for the UI to apply to the commenting footer.
 */
package ch.blick.news.news.commenting.ui

import ch.blick.news.news.commenting.ui.recyclerview.adapter.CommentingFooterAdapter

data class UpdateCommentingFooterStateAction(
    val state: CommentingFooterAdapter.State
) : CommentingViewModelAction
