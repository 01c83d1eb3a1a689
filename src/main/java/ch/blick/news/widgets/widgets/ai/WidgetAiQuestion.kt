/*
 * Value type that pairs a question's text with its id and is compared by both fields.
 */
package ch.blick.news.widgets.widgets.ai

data class WidgetAiQuestion(val id: String, val text: String)
