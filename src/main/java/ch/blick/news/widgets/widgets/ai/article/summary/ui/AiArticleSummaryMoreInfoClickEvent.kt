/*
 * Event sent by onMoreInfoClick, carrying the label the caller passed (which may be null) and the
 * view model that sent it.
 */
package ch.blick.news.widgets.widgets.ai.article.summary.ui

data class AiArticleSummaryMoreInfoClickEvent(
    val buttonLabel: String?,
    val viewModel: AiArticleSummaryViewModel
) : AiArticleSummaryEvent
