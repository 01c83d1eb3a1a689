package ch.blick.news.news.article.tabs.ui

/**
 * A marker interface for actions of the article content tabs view model.
 */
interface ArticleContentTabsViewModelAction
