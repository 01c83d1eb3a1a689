/*
 * Marker type that groups comment-level events under the broader CommentingEvent type.
 */
package ch.blick.news.news.commenting.ui.comment

import ch.blick.news.news.commenting.ui.CommentingEvent

interface CommentEvent : CommentingEvent
