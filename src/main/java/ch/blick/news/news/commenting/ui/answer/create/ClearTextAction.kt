/*
 * Singleton command telling the view to clear the reply input text.
 */
package ch.blick.news.news.commenting.ui.answer.create

object ClearTextAction : AnswerCreateViewModelAction()
