/*
 * A custom ConstraintLayout that shows one answer to a comment: author, creation date, body text,
 * an optional super-user label and five reaction counters. The caller builds an immutable Layout
 * and passes it to setLayout, which writes every value into views inflated once at construction.
 * Calling setLayout again overwrites all of them, so the same view can be rebound. Clicks are
 * wired separately for each reaction, so rebinding data leaves the listeners in place.
 */
package ch.blick.news.blickUiComponents.commenting.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.getDrawableOrNull
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.blickUiComponents.R
import ch.blick.news.blickUiComponents.databinding.CommentingAnswerViewBinding
import ch.blick.news.blickUiComponents.extensions.TextViewExtensions
import java.util.Date

class CommentingAnswerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Every field is required, so setLayout needs no null checks and each call resets all five
     * reactions and the label.
     */
    data class Layout(
        val authorName: String,
        val bodyText: String,
        val creationDate: Date,
        val reactionDislike: CommentingReactionLayout,
        val reactionLike: CommentingReactionLayout,
        val reaction1: CommentingReactionLayout,
        val reaction2: CommentingReactionLayout,
        val reaction3: CommentingReactionLayout,
        val superUserLabel: CommentingSuperUserLabelLayout,
    )

    /**
     * Inflated with this view as root when the view is built, so the bound views exist before
     * setLayout or any listener setter runs.
     */
    private val binding = CommentingAnswerViewBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* root = */ this,
    )

    /**
     * The five reaction setters share one pattern: the count becomes the text, alpha comes from
     * the layout, and the reaction's own drawable is tinted according to isActive.
     */
    private fun setAnswerReactionLikeLayout(layout: CommentingReactionLayout) {
        with(binding.answerReactionLikeText) {
            // The count is shown unformatted; for example, a count of 1200 appears as "1200".
            text = layout.count.toString()
            alpha = layout.alpha
            // setReactionTint is a member extension of TextViewExtensions, so with() is needed to
            // bring it into scope.
            with(TextViewExtensions) { setReactionTint(context.getDrawableOrNull(R.drawable.commenting_reaction_like), layout.isActive) }
        }
    }

    private fun setAnswerReactionDislikeLayout(layout: CommentingReactionLayout) {
        with(binding.answerReactionDislikeText) {
            text = layout.count.toString()
            alpha = layout.alpha
            with(TextViewExtensions) { setReactionTint(context.getDrawableOrNull(R.drawable.commenting_reaction_dislike), layout.isActive) }
        }
    }

    private fun setAnswerReaction1Layout(layout: CommentingReactionLayout) {
        with(binding.answerReaction1Text) {
            text = layout.count.toString()
            alpha = layout.alpha
            with(TextViewExtensions) { setReactionTint(context.getDrawableOrNull(R.drawable.commenting_reaction_1), layout.isActive) }
        }
    }

    private fun setAnswerReaction2Layout(layout: CommentingReactionLayout) {
        with(binding.answerReaction2Text) {
            text = layout.count.toString()
            alpha = layout.alpha
            with(TextViewExtensions) { setReactionTint(context.getDrawableOrNull(R.drawable.commenting_reaction_2), layout.isActive) }
        }
    }

    private fun setAnswerReaction3Layout(layout: CommentingReactionLayout) {
        with(binding.answerReaction3Text) {
            text = layout.count.toString()
            alpha = layout.alpha
            with(TextViewExtensions) { setReactionTint(context.getDrawableOrNull(R.drawable.commenting_reaction_3), layout.isActive) }
        }
    }

    fun setLayout(layout: Layout) {
        // The label text is set even when the label is hidden; only isVisible decides whether it
        // shows.
        with(binding.superUserLabelText) {
            text = layout.superUserLabel.text
            isVisible = layout.superUserLabel.isVisible
        }
        binding.authorText.text = layout.authorName
        // setDateText is also a TextViewExtensions member extension, so it too needs with() to
        // bring it into scope.
        with(TextViewExtensions) { binding.answerCreationDateText.setDateText(layout.creationDate) }
        binding.bodyText.text = layout.bodyText
        setAnswerReactionLikeLayout(layout.reactionLike)
        setAnswerReactionDislikeLayout(layout.reactionDislike)
        setAnswerReaction1Layout(layout.reaction1)
        setAnswerReaction2Layout(layout.reaction2)
        setAnswerReaction3Layout(layout.reaction3)
    }

    /**
     * Each listener setter hands clicks to setThrottledClickHandler. The callback carries no
     * arguments, so the caller must already know which answer and reaction it belongs to.
     */
    fun setReactionLikeOnClickListener(onClickListener: () -> Unit) {
        binding.answerReactionLikeText.setThrottledClickHandler { onClickListener() }
    }

    fun setReactionDislikeOnClickListener(onClickListener: () -> Unit) {
        binding.answerReactionDislikeText.setThrottledClickHandler { onClickListener() }
    }

    fun setReaction1OnClickListener(onClickListener: () -> Unit) {
        binding.answerReaction1Text.setThrottledClickHandler { onClickListener() }
    }

    fun setReaction2OnClickListener(onClickListener: () -> Unit) {
        binding.answerReaction2Text.setThrottledClickHandler { onClickListener() }
    }

    fun setReaction3OnClickListener(onClickListener: () -> Unit) {
        binding.answerReaction3Text.setThrottledClickHandler { onClickListener() }
    }

}
