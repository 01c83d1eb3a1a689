/*
 * Displays one comment by inflating its own layout and writing a Layout snapshot into the child
 * views. setLayout fills every field in one pass: the super-user label, the author, the date, the
 * body, and five reaction counters. Each counter shows its count, takes its alpha, and gets its
 * tint from its active flag. Reaction click handlers are set through separate methods, so
 * setLayout can run again without touching them.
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
import ch.blick.news.blickUiComponents.databinding.CommentingCommentViewBinding
import ch.blick.news.blickUiComponents.extensions.TextViewExtensions
import java.util.Date

public class CommentingCommentView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
  /**
   * Assigned once in init, only after inflation, because bind looks up child views that must
   * already exist.
   */
  private val binding: CommentingCommentViewBinding

  init {
    // Passing this as the root attaches the inflated children directly to this ConstraintLayout,
    // which bind in the next line relies on.
    LayoutInflater.from(context).inflate(R.layout.commenting_comment_view, this)
    this.binding = CommentingCommentViewBinding.bind(this)
  }

  /**
   * Overwrites every displayed value on each call, so the view can be reused for another comment
   * by calling this again.
   */
  public fun setLayout(layout: Layout) {
    binding.commentSuperUserLabelText.apply {
      text = layout.superUserLabel.text
      isVisible = layout.superUserLabel.isVisible
    }

    binding.commentAuthorNameText.text = layout.authorName

    // The with block brings TextViewExtensions members into scope, so setDateText can be called on
    // the date TextView.
    with(TextViewExtensions) {
      binding.commentCreationDateText.setDateText(layout.creationDate)
    }

    binding.commentBodyText.text = layout.bodyText

    // The five reaction helpers differ only in target view and drawable, so their order here does
    // not matter.
    setCommentReactionLikeLayout(layout.reactionLike)

    setCommentReactionDislikeLayout(layout.reactionDislike)

    setCommentReaction1Layout(layout.reaction1)

    setCommentReaction2Layout(layout.reaction2)

    setCommentReaction3Layout(layout.reaction3)
  }

  /**
   * Click handling goes through setThrottledClickHandler rather than a plain listener; the
   * callback takes no arguments, so callers know which reaction fired only by which setter they
   * used.
   */
  public fun setReaction1OnClickListener(onClickListener: () -> Unit) {
    binding.commentReaction1Text.setThrottledClickHandler { onClickListener() }
  }

  public fun setReaction2OnClickListener(onClickListener: () -> Unit) {
    binding.commentReaction2Text.setThrottledClickHandler { onClickListener() }
  }

  public fun setReaction3OnClickListener(onClickListener: () -> Unit) {
    binding.commentReaction3Text.setThrottledClickHandler { onClickListener() }
  }

  public fun setReactionDislikeOnClickListener(onClickListener: () -> Unit) {
    binding.commentReactionDislikeText.setThrottledClickHandler { onClickListener() }
  }

  public fun setReactionLikeOnClickListener(onClickListener: () -> Unit) {
    binding.commentReactionLikeText.setThrottledClickHandler { onClickListener() }
  }

  /**
   * The count is shown as its decimal text, so a count of 0 shows "0". getDrawableOrNull may yield
   * null, and that value is passed on to setReactionTint together with isActive.
   */
  private fun setCommentReaction1Layout(layout: CommentingReactionLayout) {
    binding.commentReaction1Text.apply {
      text = layout.count.toString()
      alpha = layout.alpha
      with(TextViewExtensions) {
        setReactionTint(context.getDrawableOrNull(R.drawable.ic_comemnting_reaction_1), layout.isActive)
      }
    }
  }

  private fun setCommentReaction2Layout(layout: CommentingReactionLayout) {
    binding.commentReaction2Text.apply {
      text = layout.count.toString()
      alpha = layout.alpha
      with(TextViewExtensions) {
        setReactionTint(context.getDrawableOrNull(R.drawable.ic_commenting_reaction_2), layout.isActive)
      }
    }
  }

  private fun setCommentReaction3Layout(layout: CommentingReactionLayout) {
    binding.commentReaction3Text.apply {
      text = layout.count.toString()
      alpha = layout.alpha
      with(TextViewExtensions) {
        setReactionTint(context.getDrawableOrNull(R.drawable.ic_commenting_reaction_3), layout.isActive)
      }
    }
  }

  private fun setCommentReactionDislikeLayout(layout: CommentingReactionLayout) {
    binding.commentReactionDislikeText.apply {
      text = layout.count.toString()
      alpha = layout.alpha
      with(TextViewExtensions) {
        setReactionTint(context.getDrawableOrNull(R.drawable.ic_commenting_reaction_dislike), layout.isActive)
      }
    }
  }

  private fun setCommentReactionLikeLayout(layout: CommentingReactionLayout) {
    binding.commentReactionLikeText.apply {
      text = layout.count.toString()
      alpha = layout.alpha
      with(TextViewExtensions) {
        setReactionTint(context.getDrawableOrNull(R.drawable.ic_commenting_reaction_like), layout.isActive)
      }
    }
  }

  /**
   * Snapshot of everything setLayout draws; as a data class it compares by value.
   */
  public data class Layout(
    public val authorName: String,
    public val bodyText: String,
    public val creationDate: Date,
    public val reactionDislike: CommentingReactionLayout,
    public val reactionLike: CommentingReactionLayout,
    public val reaction1: CommentingReactionLayout,
    public val reaction2: CommentingReactionLayout,
    public val reaction3: CommentingReactionLayout,
    public val superUserLabel: CommentingSuperUserLabelLayout
  )
}
