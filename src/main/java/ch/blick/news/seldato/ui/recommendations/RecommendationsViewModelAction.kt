/*
 * Closed set of commands the carousel view model sends to its view.
 */
package ch.blick.news.seldato.ui.recommendations

sealed interface RecommendationsViewModelAction
