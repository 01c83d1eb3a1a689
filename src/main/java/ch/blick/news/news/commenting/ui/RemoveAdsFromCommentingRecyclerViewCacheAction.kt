/*
 * Asks the commenting UI to drop cached views for these widget IDs.
 */
package ch.blick.news.news.commenting.ui

data class RemoveAdsFromCommentingRecyclerViewCacheAction(
    val widgetIds: List<String>,
) : CommentingViewModelAction
