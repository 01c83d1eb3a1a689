/*
 * View model action carrying the widget list position that the recycler view should scroll to.
 */
package ch.blick.news.news.article.story.ui

internal data class ScrollWidgetRecyclerViewToPositionAction(val position: Int) : ArticleContentStoryViewModelAction
