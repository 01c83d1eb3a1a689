/*
 * Works out and paints the decorations drawn behind each RalraFen block. draw checks the block's
 * type and routes it to one routine. Posts go to the sticky or the non-sticky post drawer, with
 * the accent and background colours already resolved. LoadMore, Empty and End blocks are painted
 * here as stripes from one shared Paint. Colours are resolved through a cache that every block
 * type shares.
 */
package ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.annotation.ColorInt
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.ui.Color
import ch.blick.news.news.R
import ch.blick.news.widgets.domain.entity.RalraFenBlock
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RalraFenBackgroundDrawer(
    private val ralraFenPostBackgroundDrawer: RalraFenPostBackgroundDrawer,
    private val ralraFenSpacingProvider: RalraFenSpacingProvider,
    private val ralraFenStickyPostBackgroundDrawer: RalraFenStickyPostBackgroundDrawer,
    private val resourcesProvider: ResourcesProvider
) {

    /**
     * Both sizes are read lazily on first use. If a dimension is missing, orZero gives 0, which
     * makes the dot or stripe zero-sized.
     */
    private val radius by lazy { resourcesProvider.getDimension(R.dimen.spacing_16).orZero() }
    private val stripeWidth by lazy { resourcesProvider.getDimension(R.dimen.spacing_2).orZero() }

    /**
     * One Paint is shared by the three local draw routines. Each routine sets its colour right
     * before drawing, so calls must stay on one thread and must not skip setting the colour.
     */
    private val paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
        }
    }

    /**
     * Keyed by Color and never cleared, so a colour resolved with one view's context is reused for
     * later views. Failed resolutions are never stored.
     */
    private val colorCache = HashMap<Color, Int>()

    /**
     * Draws a vertical stripe, stripeWidth wide, along the view's left edge for the view's full
     * height.
     */
    private fun drawLoadMore(
        canvas: Canvas,
        @ColorInt color: Int,
        view: View,
    ) {
        paint.color = color
        canvas.drawRect(
            view.left.toFloat(),
            view.top.toFloat(),
            (view.left + stripeWidth).toFloat(),
            view.bottom.toFloat(),
            paint
        )
    }

    /**
     * Colours are resolved before the sticky check, so both post drawers get ready ARGB ints. A
     * null backgroundColor stays null and tells the drawer to skip the fill.
     */
    private fun drawPost(
        block: RalraFenBlock.Post,
        canvas: Canvas,
        nextViewModel: WidgetViewModel?,
        previousViewModel: WidgetViewModel?,
        view: View
    ) {
        val context = view.context
        val accentColor = resolveColor(block.accentColor, context)
        val backgroundColor = block.backgroundColor?.let { resolveColor(it, context) }

        if (block.isSticky) {
            ralraFenStickyPostBackgroundDrawer.draw(
                accentColor,
                backgroundColor,
                block,
                canvas,
                nextViewModel,
                previousViewModel,
                view
            )
        } else {
            ralraFenPostBackgroundDrawer.draw(
                accentColor,
                backgroundColor,
                block,
                canvas,
                nextViewModel,
                previousViewModel,
                view
            )
        }
    }

    /**
     * Draws a horizontal stripe across the view's width, lying gapSpacing above the view. For
     * example, with top 100, gap 24 and stripe width 2, it covers y 76 to 78.
     */
    private fun drawEnd(
        canvas: Canvas,
        @ColorInt color: Int,
        view: View
    ) {
        paint.color = color
        val topSpace = ralraFenSpacingProvider.gapSpacing
        val left = view.left.toFloat()
        val top = (view.top - topSpace).toFloat()
        val right = view.right.toFloat()
        val bottom = (view.top - topSpace + stripeWidth).toFloat()
        canvas.drawRect(left, top, right, bottom, paint)
    }

    /**
     * Draws a stripe shifted left of the view by defaultInsetSpacing, reaching emptySpacing above
     * and below the view, then a dot at its top end.
     */
    private fun drawEmpty(
        canvas: Canvas,
        @ColorInt color: Int,
        view: View
    ) {
        paint.color = color
        val left = view.left - ralraFenSpacingProvider.defaultInsetSpacing
        val top = view.top - ralraFenSpacingProvider.emptySpacing
        val right = left + stripeWidth
        val bottom = view.bottom + ralraFenSpacingProvider.emptySpacing
        canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)

        // Dot centered on the top edge of the stripe
        val centerX = (left + right) / 2
        // The dot is centred on the stripe's middle x, and its top edge touches the stripe's top.
        // For example, left 10, stripe width 2 and radius 16 give centerX 11 and an oval from x -5
        // to 27 and from top to top+32.
        val dotLeft = centerX - radius
        canvas.drawOval(
            dotLeft.toFloat(),
            top.toFloat(),
            (centerX + radius).toFloat(),
            (top + (radius * 2)).toFloat(),
            paint
        )
    }

    /**
     * If resolve returns null, this gives 0, which is fully transparent. Nothing is cached in that
     * case, so the colour is tried again on the next draw.
     */
    @ColorInt
    private fun resolveColor(color: Color, context: Context): Int =
        colorCache[color] ?: run {
            val resolvedColor = color.resolve(context)
            if (resolvedColor != null) {
                colorCache[color] = resolvedColor
                resolvedColor
            } else {
                0
            }
        }

    /**
     * Entry point, called once per block and view. Top blocks draw nothing. Neighbouring view
     * models are only needed for posts.
     */
    fun draw(
        block: RalraFenBlock,
        canvas: Canvas,
        nextViewModel: WidgetViewModel?,
        previousViewModel: WidgetViewModel?,
        view: View
    ) {
        when (block) {
            is RalraFenBlock.Post -> drawPost(block, canvas, nextViewModel, previousViewModel, view)
            is RalraFenBlock.LoadMore -> drawLoadMore(
                canvas,
                resolveColor(block.accentColor, view.context),
                view
            )

            is RalraFenBlock.Empty -> drawEmpty(
                canvas,
                resolveColor(block.accentColor, view.context),
                view
            )

            is RalraFenBlock.End -> drawEnd(
                canvas,
                resolveColor(block.accentColor, view.context),
                view
            )

            is RalraFenBlock.Top -> Unit
        }
    }
}
