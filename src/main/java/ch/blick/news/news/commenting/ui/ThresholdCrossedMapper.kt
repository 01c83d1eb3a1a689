/*
 * Combines an attached comment with the current comment list into a threshold state, using a
 * threshold fixed at construction.
 */
package ch.blick.news.news.commenting.ui

import ch.blick.news.news.commenting.ui.comment.CommentViewModel
import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.news.extensions.isThresholdCrossed
import kotlin.jvm.functions.Function2

/** Pairs the current comments with whether the attached comment lies past the threshold. */
class ThresholdCrossedMapper(private val threshold: Int) :
    Function2<CommentViewModel, List<CommentViewModel>, IsThresholdCrossedWithItems<CommentViewModel>> {

    /**
     * The two-argument form suits combiners that join the latest attached comment with the latest
     * list.
     */
    override fun invoke(
        attachedComment: CommentViewModel,
        comments: List<CommentViewModel>
    ): IsThresholdCrossedWithItems<CommentViewModel> {
        // The crossing test lives in isThresholdCrossed; this class only supplies the threshold.
        val isThresholdCrossed = isThresholdCrossed(attachedComment, comments, threshold)
        // The flag is paired with the same list argument that was passed in.
        return IsThresholdCrossedWithItems(isThresholdCrossed, comments)
    }
}
