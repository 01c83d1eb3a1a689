/*
 * Paints the framed background behind each sticky post item on a Canvas. draw asks the spacing
 * provider where the block sits in its run of same-id posts and sizes the shared borderRect from
 * the view bounds and the surrounding spacing. It then draws that position's shape: a frame open
 * at the bottom with rounded top corners and an icon tab for FIRST, a frame open at the top with
 * rounded bottom corners for LAST, and two side lines for MIDDLE. Stacked, these pieces form one
 * frame. Paints, path and rect are created once and reused, so calls must not overlap.
 */
package ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.toBitmap

import ch.blick.news.R
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.domain.entity.RalraFenBlock.Post
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RalraFenStickyPostBackgroundDrawer(
    private val spacingProvider: RalraFenStickyPostSpacingProvider,
    private val resourcesProvider: ResourcesProvider
) {
    private val backgroundPaint: Paint by lazy { newFillPaint() }

    private val accentPaint: Paint by lazy { newStrokePaint() }

    private val cornerRadius: Int by lazy { resourcesProvider.getDimension(R.dimen.corner_radius_small).orZero() }

    private val borderRect: RectF by lazy { RectF() }

    private val cornerPaint: Paint by lazy { newFillPaint() }

    /**
     * Side of the square corner tab; the icon bitmap has its own size and is centred inside the
     * tab.
     */
    private val iconSize: Int by lazy { resourcesProvider.getDimension(R.dimen.ralrafen_inner_spacing).orZero() }

    /**
     * Null when getDrawable returns null; the tab is then drawn without an icon.
     */
    private val icon: Bitmap? by lazy { newIcon() }

    private val iconPaint: Paint by lazy { newTintPaint() }

    /**
     * One path is shared by every draw method, and each method rewinds it after drawing so the
     * next shape starts empty.
     */
    private val borderPath: Path by lazy { Path() }

    /**
     * FIRST extends baseSpacing above the view, the space a group start gets. LAST and MIDDLE
     * follow the same post, so topSpacing returns 0 and the frame starts at the view top, meeting
     * the piece above.
     */
    private fun spacingAboveFor(
        block: Post,
        position: RalraFenStickyPosition,
        previousViewModel: WidgetViewModel?
    ): Int {
        return when (position) {
            RalraFenStickyPosition.FIRST -> spacingProvider.baseSpacing
            RalraFenStickyPosition.LAST,
            RalraFenStickyPosition.MIDDLE -> spacingProvider.topSpacing(block, previousViewModel)
        }
    }

    /**
     * FIRST and MIDDLE use bottomSpacing, which is baseSpacing inside a group and baseSpacing plus
     * the compact extra for a lone FIRST block. LAST stops at baseSpacing, so the extra space
     * added after a group stays outside the frame.
     */
    private fun spacingBelowFor(
        block: Post,
        nextViewModel: WidgetViewModel?,
        position: RalraFenStickyPosition
    ): Int {
        return when (position) {
            RalraFenStickyPosition.LAST -> spacingProvider.baseSpacing
            RalraFenStickyPosition.FIRST,
            RalraFenStickyPosition.MIDDLE -> spacingProvider.bottomSpacing(block, nextViewModel)
        }
    }

    private val horizontalMargin: Int
        get() = spacingProvider.sideMargin

    private fun newFillPaint(): Paint = Paint().apply { style = Paint.Style.FILL }

    private fun newStrokePaint(): Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = resourcesProvider.getDimension(R.dimen.ralrafen_sticky_stroke_width).orZero().toFloat()
    }

    private fun newIcon(): Bitmap? {
        val size = resourcesProvider.getDimension(R.dimen.margin_large).orZero()
        return resourcesProvider.getDrawable(R.drawable.ic_ralrafen_sticky_pin)?.toBitmap(size, size)
    }

    private fun newTintPaint(): Paint = Paint().apply {
        style = Paint.Style.FILL
        colorFilter = PorterDuffColorFilter(
            resourcesProvider.getColorOrDefault(R.color.text_primary),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Traces the left side, the rounded top corners, the top edge and the right side, leaving the
     * bottom open for the block below. Filling closes the open path implicitly, so the background
     * covers the whole rect while the stroke draws only three sides.
     */
    private fun drawFirstBorder(
        backgroundColor: Int?,
        borderRect: RectF,
        canvas: Canvas
    ) {
        borderPath.apply {
            moveTo(borderRect.left, borderRect.bottom)
            lineTo(borderRect.left, borderRect.top + cornerRadius)
            arcTo(
                borderRect.left,
                borderRect.top,
                borderRect.left + (cornerRadius * 2),
                borderRect.top + (cornerRadius * 2),
                180f,
                90f,
                false
            )
            lineTo(borderRect.right - cornerRadius, borderRect.top)
            arcTo(
                borderRect.right - (cornerRadius * 2),
                borderRect.top,
                borderRect.right,
                borderRect.top + (cornerRadius * 2),
                270f,
                90f,
                false
            )
            lineTo(borderRect.right, borderRect.bottom)
        }
        // The background goes first so the outline stays on top; a null colour leaves only the
        // outline.
        backgroundColor?.let { bg ->
            backgroundPaint.color = bg
            canvas.drawPath(borderPath, backgroundPaint)
        }
        canvas.drawPath(borderPath, accentPaint)
        borderPath.rewind()
    }

    /**
     * Fills an iconSize square at the top-right whose outer corner follows the frame's rounding
     * and whose inner bottom-left corner is rounded, then centres the icon in it. Running after
     * drawFirstBorder puts the tab over the frame.
     */
    private fun drawFirstCorner(
        borderRect: RectF,
        canvas: Canvas
    ) {
        borderPath.apply {
            moveTo(borderRect.right - iconSize, borderRect.top)
            lineTo(borderRect.right - cornerRadius, borderRect.top)
            arcTo(
                borderRect.right - (cornerRadius * 2),
                borderRect.top,
                borderRect.right,
                borderRect.top + (cornerRadius * 2),
                270f,
                90f,
                false
            )
            lineTo(borderRect.right, borderRect.top + iconSize)
            lineTo(borderRect.right - iconSize + cornerRadius, borderRect.top + iconSize)
            // The arc from 90° to 180° ends on the tab's left edge at top + iconSize −
            // cornerRadius, and close() draws that edge back up to the start.
            arcTo(
                borderRect.right - iconSize,
                borderRect.top + iconSize - (cornerRadius * 2),
                borderRect.right - iconSize + (cornerRadius * 2),
                borderRect.top + iconSize,
                90f,
                90f,
                false
            )
            close()
        }
        canvas.drawPath(borderPath, cornerPaint)
        borderPath.rewind()
        if (icon == null) return

        // The bitmap is square, so its width serves both axes. An iconSize of 24 with a 16-pixel
        // icon gives 4 pixels on each side, and integer division drops an odd remainder.
        val iconPadding = (iconSize - icon!!.width) / 2
        canvas.drawBitmap(
            icon!!,
            borderRect.right - iconSize + iconPadding.toFloat(),
            borderRect.top + iconPadding.toFloat(),
            iconPaint
        )
    }

    /**
     * Mirror of drawFirstBorder: negative sweeps carry the path from the left side round the
     * bottom corners and up the right side, leaving the top open to join the block above.
     */
    private fun drawLastBorder(
        backgroundColor: Int?,
        borderRect: RectF,
        canvas: Canvas
    ) {
        borderPath.apply {
            moveTo(borderRect.left, borderRect.top)
            lineTo(borderRect.left, borderRect.bottom - cornerRadius)
            arcTo(
                borderRect.left,
                borderRect.bottom - (cornerRadius * 2),
                borderRect.left + (cornerRadius * 2),
                borderRect.bottom,
                180f,
                -90f,
                false
            )
            lineTo(borderRect.right - cornerRadius, borderRect.bottom)
            arcTo(
                borderRect.right - (cornerRadius * 2),
                borderRect.bottom - (cornerRadius * 2),
                borderRect.right,
                borderRect.bottom,
                90f,
                -90f,
                false
            )
            lineTo(borderRect.right, borderRect.top)
        }
        backgroundColor?.let { bg ->
            backgroundPaint.color = bg
            canvas.drawPath(borderPath, backgroundPaint)
        }
        canvas.drawPath(borderPath, accentPaint)
        borderPath.rewind()
    }

    /**
     * The two sides are separate contours with no enclosed area, so the background is filled with
     * drawRect instead.
     */
    private fun drawMiddleBorder(
        backgroundColor: Int?,
        borderRect: RectF,
        canvas: Canvas
    ) {
        borderPath.apply {
            moveTo(borderRect.left, borderRect.top)
            lineTo(borderRect.left, borderRect.bottom)
            moveTo(borderRect.right, borderRect.bottom)
            lineTo(borderRect.right, borderRect.top)
        }
        backgroundColor?.let { bg ->
            backgroundPaint.color = bg
            canvas.drawRect(borderRect, backgroundPaint)
        }
        canvas.drawPath(borderPath, accentPaint)
        borderPath.rewind()
    }

    /**
     * For example, a MIDDLE view from top 100 to bottom 300 with baseSpacing 16 gives a rect from
     * 100 to 316, widened horizontally by the side margin.
     */
    private fun updateBorderRect(
        block: Post,
        nextViewModel: WidgetViewModel?,
        position: RalraFenStickyPosition,
        previousViewModel: WidgetViewModel?,
        view: View
    ) {
        val bottomSpacing = spacingBelowFor(block, nextViewModel, position)
        val sideMargin = horizontalMargin
        val topSpacing = spacingAboveFor(block, position, previousViewModel)
        borderRect.set(
            (view.left - sideMargin).toFloat(),
            (view.top - topSpacing).toFloat(),
            (view.right + sideMargin).toFloat(),
            (view.bottom + bottomSpacing).toFloat()
        )
    }

    fun draw(
        @ColorInt accentColor: Int,
        @ColorInt backgroundColor: Int?,
        block: Post,
        canvas: Canvas,
        nextViewModel: WidgetViewModel?,
        previousViewModel: WidgetViewModel?,
        view: View
    ) {
        accentPaint.color = accentColor
        cornerPaint.color = accentColor

        val position = spacingProvider.position(block, nextViewModel, previousViewModel)
        updateBorderRect(
            block = block,
            nextViewModel = nextViewModel,
            position = position,
            previousViewModel = previousViewModel,
            view = view
        )

        when (position) {
            RalraFenStickyPosition.FIRST -> {
                drawFirstBorder(backgroundColor, borderRect, canvas)
                drawFirstCorner(borderRect, canvas)
            }

            RalraFenStickyPosition.LAST -> drawLastBorder(backgroundColor, borderRect, canvas)
            RalraFenStickyPosition.MIDDLE -> drawMiddleBorder(
                backgroundColor,
                borderRect,
                canvas
            )
        }
    }
}
