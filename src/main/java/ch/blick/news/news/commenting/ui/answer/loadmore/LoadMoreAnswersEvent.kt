/*
 * Marker type that groups load-more answer events under the commenting events.
 */
package ch.blick.news.news.commenting.ui.answer.loadmore

import ch.blick.news.news.commenting.ui.CommentingEvent

interface LoadMoreAnswersEvent : CommentingEvent
