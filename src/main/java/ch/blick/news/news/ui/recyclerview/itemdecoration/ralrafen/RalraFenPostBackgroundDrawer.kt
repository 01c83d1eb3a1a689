/*
 * Paints the decoration of a non-sticky post. When the post has a background colour, a full-width
 * fill is drawn first. Then comes a thin vertical accent line, plus a dot where a new post begins,
 * unless the post is an ad. The line and fill reach up and down depending on whether the
 * neighbouring blocks are posts with backgrounds, using spacing from RalraFenPostSpacingProvider.
 * The Paint and both RectF objects are reused across calls, so drawing must stay on one thread.
 */
package ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.annotation.ColorInt
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.orZero
import ch.blick.news.news.R
import ch.blick.news.widgets.domain.entity.RalraFenBlock
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RalraFenPostBackgroundDrawer(private val ralraFenPostSpacingProvider: RalraFenPostSpacingProvider, private val resourcesProvider: ResourcesProvider) {

    /**
     * All three are lazy dimension reads. Missing values become 0 through orZero.
     */
    private val dotRadius by lazy { resourcesProvider.getDimension(R.dimen.spacing_16).orZero() }
    private val dotCenterOffset by lazy { resourcesProvider.getDimension(R.dimen.spacing_32).orZero() }
    private val borderWidth by lazy { resourcesProvider.getDimension(R.dimen.spacing_2).orZero()  }

    private val paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
        }
    }
    /**
     * Both rects are overwritten on every draw so no allocation happens per frame. updateDotRect
     * reads blockRect, so it must run after updateBlockRect.
     */
    private val blockRect by lazy { RectF() }
    private val dotRect by lazy { RectF() }

    /**
     * True when there is no view model, when the block is not a Post, or when the Post has no
     * backgroundColor.
     */
    private fun isPreviousBackgroundless(previousViewModel: WidgetViewModel?): Boolean {
        return (previousViewModel?.block as? RalraFenBlock.Post)?.backgroundColor == null
    }

    private fun isNextBackgroundless(nextViewModel: WidgetViewModel?): Boolean {
        return (nextViewModel?.block as? RalraFenBlock.Post)?.backgroundColor == null
    }

    /**
     * Ads take getAdSpacing as an absolute x, not relative to the view. Their line starts at
     * view.bottom, so it covers only the gap below the ad.
     */
    private fun updateBlockRect(
        block: RalraFenBlock.Post,
        nextWidgetViewModel: WidgetViewModel?,
        previousViewModel: WidgetViewModel?,
        view: View
    ) {
        val spacingAfter = ralraFenPostSpacingProvider.getSpacingAfter(block, nextWidgetViewModel)
        val bottom = view.bottom + spacingAfter
        val left = when {
            ralraFenPostSpacingProvider.isAd(block) -> ralraFenPostSpacingProvider.getAdSpacing()
            else -> view.left - ralraFenPostSpacingProvider.getLeftInset()
        }
        val right = left + borderWidth
        val top = ralraFenPostSpacingProvider.run {
            when {
                isAd(block) -> view.bottom
                else -> {
                    val top = view.top - getFirstSpacing()
                    // After a non-post or sticky block the line starts at the dot
                    if (isPreviousSeparated(previousViewModel)) {
                        top + dotCenterOffset
                    } else if (isPreviousBackgroundless(previousViewModel)) {
                        // Extends the line up by bottomGap to meet the previous post's line across
                        // the space left below it.
                        top - bottomGap
                    } else {
                        top
                    }
                }
            }
        }
        blockRect.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }

    /**
     * The dot's vertical centre matches where a separated line begins, and its horizontal centre
     * matches the accent line.
     */
    private fun updateDotRect(borderRect: RectF, view: View) {
        val centerX = borderRect.centerX()
        val centerY = (view.top + dotCenterOffset).toFloat()
        dotRect.set(
            centerX - dotRadius,
            centerY - dotRadius,
            centerX + dotRadius,
            centerY + dotRadius
        )
    }

    /**
     * The fill starts bottomGap above the view when the previous block has no background.
     * Otherwise it starts at view.top minus getFirstSpacing, which is 0, so it meets the previous
     * fill.
     */
    private fun computeTop(previousViewModel: WidgetViewModel?, view: View) =
        view.top - when {
            isPreviousBackgroundless(previousViewModel) -> ralraFenPostSpacingProvider.bottomGap
            else -> ralraFenPostSpacingProvider.getFirstSpacing()
        }

    /**
     * When the next block has a background, the fill runs down by the same spacing the next view
     * is placed at. This keeps adjacent fills seamless.
     */
    private fun computeBottom(
        block: RalraFenBlock.Post,
        nextWidgetViewModel: WidgetViewModel?,
        view: View
    ) = when {
        isNextBackgroundless(nextWidgetViewModel) -> view.bottom + ralraFenPostSpacingProvider.bottomGap
        else -> view.bottom + ralraFenPostSpacingProvider.getSpacingAfter(block, nextWidgetViewModel)
    }

    private fun drawBackground(
        block: RalraFenBlock.Post,
        canvas: Canvas,
        nextWidgetViewModel: WidgetViewModel?,
        previousViewModel: WidgetViewModel?,
        view: View
    ) {
        // The fill spans the whole canvas width, ignoring the view's horizontal bounds.
        val left = 0f
        val top = computeTop(previousViewModel, view).toFloat()
        val right = canvas.width.toFloat()
        val bottom = computeBottom(block, nextWidgetViewModel, view).toFloat()
        canvas.drawRect(left, top, right, bottom, paint)
    }

    fun draw(
        @ColorInt accentColor: Int,
        @ColorInt backgroundColor: Int?,
        block: RalraFenBlock.Post,
        canvas: Canvas,
        nextViewModel: WidgetViewModel?,
        previousViewModel: WidgetViewModel?,
        view: View
    ) {
        if (backgroundColor != null) {
            paint.color = backgroundColor

            drawBackground(block, canvas, nextViewModel, previousViewModel, view)
        }

        // The accent colour is set after the background, so the line and dot are painted over the
        // fill.
        paint.color = accentColor

        updateBlockRect(block, nextViewModel, previousViewModel, view)
        canvas.drawRect(blockRect, paint)

        // A dot marks the first block of a post. It appears after a different postId or any
        // non-post neighbour.
        if (ralraFenPostSpacingProvider.differsFromPrevious(
                block,
                previousViewModel
            ) && !ralraFenPostSpacingProvider.isAd(block)
        ) {
            updateDotRect(blockRect, view)
            canvas.drawOval(dotRect, paint)
        }
    }
}
