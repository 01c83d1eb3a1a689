/*
 * Reads only the comment list from a combined threshold state, discarding the crossed flag.
 */
package ch.blick.news.news.commenting.ui

import ch.blick.news.news.commenting.ui.comment.CommentViewModel
import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import kotlin.jvm.functions.Function1

object ThresholdItemsSelector : Function1<IsThresholdCrossedWithItems<CommentViewModel>, List<CommentViewModel>> {
    override fun invoke(changeEvent: IsThresholdCrossedWithItems<CommentViewModel>) = changeEvent.items
}
