/*
 * Sealed root of the animation commands the view model emits through its actions stream.
 */
package ch.blick.news.widgets.widgets.ai.article.summary.ui

sealed interface AiArticleSummaryViewModelAction
