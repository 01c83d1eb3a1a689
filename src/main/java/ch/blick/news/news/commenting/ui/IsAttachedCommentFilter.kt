package ch.blick.news.news.commenting.ui

import ch.blick.news.news.commenting.ui.comment.CommentViewModel
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import kotlin.jvm.functions.Function1

/** Passes only attach events whose item is a comment. */
object IsAttachedCommentFilter : Function1<AttachStateChangedEvent<*>, Boolean> {
    /**
     * Returns false for detach events and for any item that is not a CommentViewModel.
     */
    override fun invoke(event: AttachStateChangedEvent<*>) =
        event.isAttached && event.item is CommentViewModel
}
