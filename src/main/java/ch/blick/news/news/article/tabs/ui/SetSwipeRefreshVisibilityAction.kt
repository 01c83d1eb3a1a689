/*
 * Action carrying one flag for whether swipe-to-refresh is shown.
 */
package ch.blick.news.news.article.tabs.ui

data class SetSwipeRefreshVisibilityAction(val isVisible: Boolean): ArticleContentTabsViewModelAction
