/*
 * Events the topic overview widget emits for banner, plus-button, settings and topic clicks; each
 * carries the source view model.
 */
package ch.blick.news.widgets.widgets.topic.fmt.overview.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface TopicFmtOverviewEvent : WidgetEvent {

    data class BannerClick(
        val viewModel: TopicFmtOverviewViewModel,
    ) : TopicFmtOverviewEvent

    data class PlusButtonClick(
        val viewModel: TopicFmtOverviewViewModel,
    ) : TopicFmtOverviewEvent

    data class SettingsClick(
        val viewModel: TopicFmtOverviewViewModel,
    ) : TopicFmtOverviewEvent

    /**
     * Also carries the clicked topic's layout entry, so handlers know which topic was tapped.
     */
    data class TopicClick(
        val topicLayout: TopicFmtOverviewView.Layout.Topics.Topic,
        val viewModel: TopicFmtOverviewViewModel,
    ) : TopicFmtOverviewEvent
}
