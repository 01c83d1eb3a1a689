package ch.blick.news.news.commenting.ui

import ch.blick.news.news.commenting.ui.comment.CommentViewModel
import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import kotlin.jvm.functions.Function2

/** Treats two states as equal when the flag matches and the item list is the same instance. */
object ThresholdStateComparator :
    Function2<IsThresholdCrossedWithItems<CommentViewModel>, IsThresholdCrossedWithItems<CommentViewModel>, Boolean> {
    /**
     * Compares the lists with ===, so an equal but newly built list counts as a change. The
     * contents are never compared.
     */
    override fun invoke(
        previousState: IsThresholdCrossedWithItems<CommentViewModel>,
        newState: IsThresholdCrossedWithItems<CommentViewModel>
    ) = previousState.isThresholdCrossed == newState.isThresholdCrossed && previousState.items === newState.items
}
