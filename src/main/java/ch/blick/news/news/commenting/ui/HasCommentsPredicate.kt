/*
 * Yields true for a non-empty comment list and false for an empty one.
 */
package ch.blick.news.news.commenting.ui

import ch.blick.news.news.commenting.ui.comment.CommentViewModel
import kotlin.jvm.functions.Function1

object HasCommentsPredicate : Function1<List<CommentViewModel>, Boolean> {
    override fun invoke(comments: List<CommentViewModel>) = comments.isNotEmpty()
}
