/*
 * View model action for a smooth vertical scroll of the widget list by a distance annotated as a
 * dimension.
 */
package ch.blick.news.news.article.story.ui

import androidx.annotation.Dimension

internal data class SmoothScrollWidgetRecyclerViewVerticallyAction(@Dimension val distance: Int) : ArticleContentStoryViewModelAction
