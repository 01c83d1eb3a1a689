/*
 * Sealed root for reply-composer events, which go out on the shared commenting event stream.
 */
package ch.blick.news.news.commenting.ui.answer.create

import ch.blick.news.news.commenting.ui.CommentingEvent

sealed interface AnswerCreateEvent : CommentingEvent
