/*
 * Reads only the crossed flag from a combined threshold state and drops its items;
 * ThresholdItemsSelector reads the list instead.
 */
package ch.blick.news.news.commenting.ui

import ch.blick.news.news.commenting.ui.comment.CommentViewModel
import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import kotlin.jvm.functions.Function1

object IsThresholdCrossedSelector : Function1<IsThresholdCrossedWithItems<CommentViewModel>, Boolean> {
    override fun invoke(changeEvent: IsThresholdCrossedWithItems<CommentViewModel>) =
        changeEvent.isThresholdCrossed
}
