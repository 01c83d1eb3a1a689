/*
 * Sealed base for the one-shot UI commands the reply view model sends to its view.
 */
package ch.blick.news.news.commenting.ui.answer.create

sealed class AnswerCreateViewModelAction
