/*
 * View model action that sets whether the swipe-refresh indicator is visible.
 */
package ch.blick.news.news.article.story.ui

internal data class SetSwipeRefreshVisibilityAction(val isVisible: Boolean) : ArticleContentStoryViewModelAction
