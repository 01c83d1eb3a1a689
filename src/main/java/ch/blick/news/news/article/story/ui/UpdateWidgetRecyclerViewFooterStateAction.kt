/*
 * View model action carrying the new WidgetFooterAdapter state to apply to the widget list footer.
 */
package ch.blick.news.news.article.story.ui

import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter

internal data class UpdateWidgetRecyclerViewFooterStateAction(val state: WidgetFooterAdapter.State) : ArticleContentStoryViewModelAction
