/*
 * Marker for one-shot actions the view model sends to its view.
 */
package ch.blick.news.widgets.widgets.ai.article.questions.ui

sealed interface AiArticleQuestionsViewModelAction
