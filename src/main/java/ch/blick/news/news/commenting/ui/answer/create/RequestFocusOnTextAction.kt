/*
 * Singleton command asking the view to focus the reply input field.
 */
package ch.blick.news.news.commenting.ui.answer.create

object RequestFocusOnTextAction : AnswerCreateViewModelAction()
