/*
 * Event that carries the clicked view model, so a handler can read its fatherId and toggle its
 * loading state.
 */
package ch.blick.news.news.commenting.ui.answer.loadmore

data class LoadMoreAnswersButtonClickedEvent(val viewModel: LoadMoreAnswersViewModel): LoadMoreAnswersEvent
