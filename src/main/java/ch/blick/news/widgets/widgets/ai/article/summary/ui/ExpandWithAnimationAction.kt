/*
 * Stateless singleton that tells the view to animate the summary opening.
 */
package ch.blick.news.widgets.widgets.ai.article.summary.ui

internal object ExpandWithAnimationAction : AiArticleSummaryViewModelAction
