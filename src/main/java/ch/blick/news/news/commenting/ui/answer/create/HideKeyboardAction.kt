/*
 * Singleton command to hide the keyboard, sent when the input loses focus.
 */
package ch.blick.news.news.commenting.ui.answer.create

object HideKeyboardAction : AnswerCreateViewModelAction()
