/*
 * Event sent to the widget event subject when a toggle leaves the summary collapsed; it carries
 * the view model that sent it.
 */
package ch.blick.news.widgets.widgets.ai.article.summary.ui

data class AiArticleSummaryCollapseEvent(
    val viewModel: AiArticleSummaryViewModel
) : AiArticleSummaryEvent
