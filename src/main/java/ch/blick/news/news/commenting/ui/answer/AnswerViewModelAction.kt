package ch.blick.news.news.commenting.ui.answer

/**
 * An action emitted by [AnswerViewModel.observeActions].
 */
sealed class AnswerViewModelAction
