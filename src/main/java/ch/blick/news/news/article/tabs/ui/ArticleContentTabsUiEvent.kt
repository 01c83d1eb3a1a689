/*
 * Declares UI events for the article content tabs, including one reporting collapsing-header
 * progress together with the header's widget view models.
 */
package ch.blick.news.news.article.tabs.ui

import ch.blick.news.base.event.UiEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel

interface ArticleContentTabsUiEvent: UiEvent {
    data class CollapsingHeaderProgressChanged(var headerViewModels: List<WidgetViewModel>,
                                               var progress: Float) : ArticleContentTabsUiEvent
}
