/*
 * Strokes a rounded-corner outline over a view's canvas with the abbreviation set into a gap in
 * its top edge, or strokes a plain rounded rectangle when no abbreviation is given.
 * drawAbbreviation sizes the shared bounds from the view first. It then builds the corners and the
 * edges into one reused Path, stroking and rewinding it after each group, and draws the text last.
 * Sizes, paints and the font are resolved from the context on first use and kept for the drawer's
 * lifetime.
 */
package ch.blick.news.sport.ui.recentBelreTro

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getFontOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.sport.ui.R
import timber.log.Timber

class RecentBelreTroBackgroundDrawer(
    private val context: Context
) {

    // Twice the baseline that vertically centres the abbreviation within a band of textSize height
    private val viewHeight by lazy { (textSize - textPaint.ascent() - textPaint.descent()).toInt() }
    val textSize by lazy { context.getDimensionPixelSizeOrNull(R.dimen.recent_match_outcomes_abbreviation_text_size).orZero() }
    /**
     * This reads the corner-radius dimension, so the space left on each side of the text equals
     * cornerRadius.
     */
    private val gapWidth by lazy { context.getDimensionPixelSizeOrNull(R.dimen.recent_match_outcomes_corner_radius).orZero() }
    private val typeface: Typeface? by lazy { context.getFontOrNull(R.font.ibm_plex_sans_condensed) }

    private val cornerRadius by lazy { context.getDimensionPixelSizeOrNull(R.dimen.recent_match_outcomes_corner_radius).orZero() }
    /**
     * Every add helper reads these bounds, so updateBounds must run before a path is built, or the
     * helpers use the last size set (zeros before the first call).
     */
    private val bounds by lazy { RectF() }
    private val strokeWidth by lazy { context.getDimensionPixelSizeOrNull(R.dimen.recent_match_outcomes_stroke_width).orZero() }
    private val strokePaint by lazy { createStrokePaint() }
    private val textPaint by lazy { createTextPaint() }
    /**
     * A single Path serves every draw, so each draw helper rewinds it after stroking to keep
     * contours from carrying over into the next group or frame.
     */
    private val path by lazy { Path() }

    /**
     * rectWidth is bounds.right and left is 0, so rectWidth / 2 is the centre where the text is
     * drawn. Example: width 100, text width 20, gap 4 and radius 4 give segments from 4 to 36 and
     * from 64 to 96.
     */
    private fun addTopEdgeWithGap(abbreviationWidth: Float, path: Path, rectWidth: Float) {
        path.moveTo(bounds.left + cornerRadius, bounds.top)
        path.lineTo(rectWidth / 2f - abbreviationWidth / 2f - gapWidth, bounds.top)
        path.close()
        path.moveTo(rectWidth / 2f + abbreviationWidth / 2f + gapWidth, bounds.top)
        path.lineTo(bounds.right - cornerRadius, bounds.top)
        path.close()
    }

    private fun addBottomEdge(path: Path) {
        path.moveTo(bounds.right - cornerRadius, bounds.bottom)
        path.lineTo(bounds.left + cornerRadius, bounds.bottom)
        path.close()
    }

    /**
     * Arc angles run clockwise from the positive x axis because y grows downward: 0 is right, 90
     * bottom, 180 left, 270 top. This arc goes from bottom - radius on the right edge to right -
     * radius on the bottom edge.
     */
    private fun addBottomRightCorner(path: Path) {
        path.moveTo(bounds.right, bounds.bottom - cornerRadius)
        path.arcTo(
            /* left = */ bounds.right - 2 * cornerRadius,
            /* top = */ bounds.bottom - 2 * cornerRadius,
            /* right = */ bounds.right,
            /* bottom = */ bounds.bottom,
            /* startAngle = */ 0f,
            /* sweep = */ 90f,
            /* forceMoveTo = */ false
        )
        path.moveTo(bounds.right - 2 * cornerRadius, bounds.bottom)
        path.close()
    }

    private fun addBottomLeftCorner(path: Path) {
        path.moveTo(bounds.left + cornerRadius * 2, bounds.bottom)
        path.arcTo(
            /* left = */ bounds.left,
            /* top = */ bounds.bottom - 2 * cornerRadius,
            /* right = */ bounds.left + 2 * cornerRadius,
            /* bottom = */ bounds.bottom,
            /* startAngle = */ 90f,
            /* sweep = */ 90f,
            /* forceMoveTo = */ false
        )
        path.moveTo(bounds.left, bounds.bottom - 2 * cornerRadius)
        path.close()
    }

    private fun addLeftEdge(path: Path) {
        path.moveTo(bounds.left, bounds.bottom - cornerRadius)
        path.lineTo(bounds.left, bounds.top + cornerRadius)
        path.close()
    }

    private fun addRightEdge(path: Path) {
        path.moveTo(bounds.right, bounds.top + cornerRadius)
        path.lineTo(bounds.right, bounds.bottom - cornerRadius)
        path.close()
    }

    /**
     * The move target equals the arc's start point, so with forceMoveTo false no extra line is
     * added before the arc.
     */
    private fun addTopLeftCorner(path: Path) {
        path.moveTo(bounds.left, bounds.top + cornerRadius)
        path.arcTo(
            /* left = */ bounds.left,
            /* top = */ bounds.top,
            /* right = */ bounds.left + 2 * cornerRadius,
            /* bottom = */ bounds.top + 2 * cornerRadius,
            /* startAngle = */ 180f,
            /* sweep = */ 90f,
            /* forceMoveTo = */ false
        )
        path.moveTo(bounds.left + 2 * cornerRadius, bounds.top + 2 * cornerRadius)
        path.close()
    }

    private fun addTopRightCorner(path: Path) {
        path.moveTo(bounds.right - cornerRadius, bounds.top)
        path.arcTo(
            /* left = */ bounds.right - 2 * cornerRadius,
            /* top = */ bounds.top,
            /* right = */ bounds.right,
            /* bottom = */ bounds.top + 2 * cornerRadius,
            /* startAngle = */ 270f,
            /* sweep = */ 90f,
            /* forceMoveTo = */ false
        )
        path.moveTo(bounds.right - 2 * cornerRadius, bounds.top + 2 * cornerRadius)
        path.close()
    }

    private fun drawCornerOutline(canvas: Canvas) {
        with(path) {
            addTopLeftCorner(this)
            addTopRightCorner(this)
            addBottomRightCorner(this)
            addBottomLeftCorner(this)
            canvas.drawPath(this, strokePaint)
            rewind()
        }
    }

    /**
     * Adds the straight sides between the corner arcs. Together with drawCornerOutline this forms
     * the whole rounded rectangle except the gap, which is sized from the measured text width.
     */
    private fun drawAbbreviationOutline(abbreviation: String, canvas: Canvas) {
        with(path) {
            val abbreviationWidth = textPaint.measureText(abbreviation)
            addTopEdgeWithGap(abbreviationWidth, this, bounds.right)
            addRightEdge(this)
            addBottomEdge(this)
            addLeftEdge(this)
            canvas.drawPath(this, strokePaint)
            rewind()
        }
    }

    /**
     * With CENTER alignment, x = viewWidth / 2 centres the text on the gap. Example: textSize 12,
     * ascent -11 and descent 3 give viewHeight 20 and a baseline of 10. The glyph middle is then
     * 10 + (-11 + 3) / 2 = 6, the top of bounds.
     */
    private fun drawAbbreviationText(abbreviation: String, canvas: Canvas, viewWidth: Int) {
        canvas.drawText(
            abbreviation,
            viewWidth / 2f,
            (viewHeight / 2).toFloat(),
            textPaint
        )
    }

    private fun createStrokePaint() =
        Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = this@RecentBelreTroBackgroundDrawer.strokeWidth.toFloat()
            color = context.getColorOrDefault(R.color.boyWgStroke)
        }

    private fun createTextPaint() =
        TextPaint().apply {
            color = context.getColorOrDefault(R.color.boyWgTextTertiary)
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = this@RecentBelreTroBackgroundDrawer.textSize.toFloat()
            typeface = this@RecentBelreTroBackgroundDrawer.typeface
        }

    /**
     * The top sits at textSize / 2 (integer division) instead of 0, so the outline runs through
     * the middle of the text line.
     */
    private fun updateBounds(view: View) {
        bounds.apply {
            left = 0f
            top = (textSize / 2).toFloat()
            right = view.width.toFloat()
            bottom = view.height.toFloat()
        }
    }

    /**
     * Null or blank input takes the fallback. Otherwise the text is drawn after the outline so it
     * lies on top of it.
     */
    fun drawAbbreviation(abbreviation: String?, canvas: Canvas, view: View) {
        if (abbreviation.isNullOrBlank()) {
            Timber.d("Can not draw a background with abbreviation because abbreviation is NULL")
            drawFallback(canvas, view)
            return
        }

        with(view) {
            updateBounds(this)

            drawCornerOutline(canvas)
            drawAbbreviationOutline(abbreviation, canvas)
            drawAbbreviationText(abbreviation, canvas, width)
        }
    }

    /**
     * Covers the whole view from 0, 0, unlike bounds, and needs no prior updateBounds call.
     */
    fun drawFallback(canvas: Canvas, view: View) {
        canvas.drawRoundRect(
            /* left = */ 0f,
            /* top = */ 0f,
            /* right  = */ view.width.toFloat(),
            /* bottom = */ view.height.toFloat(),
            /* rx = */ cornerRadius.toFloat(),
            /* ry = */ cornerRadius.toFloat(),
            /* paint = */ strokePaint
        )
    }
}
