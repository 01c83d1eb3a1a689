/*
 * Event sent to the widget event subject when a toggle leaves the summary expanded; it carries the
 * view model that sent it.
 */
package ch.blick.news.widgets.widgets.ai.article.summary.ui

data class AiArticleSummaryExpandEvent(
    val viewModel: AiArticleSummaryViewModel
) : AiArticleSummaryEvent
