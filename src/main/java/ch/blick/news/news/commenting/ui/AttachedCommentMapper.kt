/*
 * Casts an attach-state event's item to CommentViewModel; any other item type throws
 * ClassCastException, so non-comment events must be filtered out first.
 */
package ch.blick.news.news.commenting.ui

import ch.blick.news.news.commenting.ui.comment.CommentViewModel
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import kotlin.jvm.functions.Function1

object AttachedCommentMapper : Function1<AttachStateChangedEvent<*>, CommentViewModel> {
    override fun invoke(event: AttachStateChangedEvent<*>) = event.item as CommentViewModel
}
