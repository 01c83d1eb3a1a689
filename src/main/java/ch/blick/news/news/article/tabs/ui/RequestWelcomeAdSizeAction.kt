/*
 * Action carrying a callback that expects two Int values back.
 */
package ch.blick.news.news.article.tabs.ui

data class RequestWelcomeAdSizeAction(val callback: (Int, Int) -> Unit): ArticleContentTabsViewModelAction
