/*
 * Stateless event sent when the reply composer's FAQ control is clicked.
 */
package ch.blick.news.news.commenting.ui.answer.create

data object AnswerCreateFaqClickEvent : AnswerCreateEvent
