/*
 * Stateless singleton action that needs no data, so equal everywhere.
 */
package ch.blick.news.news.article.tabs.ui

data object ScrollToWidgetAfterWelcomeAdAction: ArticleContentTabsViewModelAction
