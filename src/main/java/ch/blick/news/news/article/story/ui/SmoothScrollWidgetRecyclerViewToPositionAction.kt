/*
 * Action for a smooth scroll to a position; a null millisecondsPerInch, the default, leaves the
 * scroll speed to the handler.
 */
package ch.blick.news.news.article.story.ui

internal data class SmoothScrollWidgetRecyclerViewToPositionAction(val millisecondsPerInch: Float? = null, val position: Int) : ArticleContentStoryViewModelAction
