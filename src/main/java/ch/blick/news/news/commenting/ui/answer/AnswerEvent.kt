/*
 * Marker type that groups answer-row events under the broader CommentingEvent type.
 */
package ch.blick.news.news.commenting.ui.answer

import ch.blick.news.news.commenting.ui.CommentingEvent

interface AnswerEvent : CommentingEvent
