/*
 * Stateless singleton that tells the view to animate the summary closing.
 */
package ch.blick.news.widgets.widgets.ai.article.summary.ui

internal object CollapseWithAnimationAction : AiArticleSummaryViewModelAction
