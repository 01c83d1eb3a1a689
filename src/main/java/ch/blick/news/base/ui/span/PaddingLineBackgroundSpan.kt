/*
 * Draws a solid background rectangle behind each line of text, centred on the measured text width
 * and grown by the padding, then puts the paint's color back.
 */
package ch.blick.news.base.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineBackgroundSpan
import kotlin.math.roundToInt

class PaddingLineBackgroundSpan(private val backgroundColor: Int, private val backgroundPadding: Int) : LineBackgroundSpan {

    private val bounds = Rect()

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        val measuredWidth = paint.measureText(text, start, end).roundToInt()

        val previousColor = paint.color

        val freeSpace = right - left - measuredWidth
        // The offset counts from zero: right 300, left 0 and text width 200 give free space 100
        // and offset 50, so the box spans from 50 minus the padding to 250 plus the padding.
        val offsetLeft = (freeSpace / 2)

        bounds.set(
            offsetLeft - backgroundPadding,
            top - (if (lineNumber == 0) (backgroundPadding / 2) else -(backgroundPadding / 2)),
            offsetLeft + measuredWidth + backgroundPadding,
            bottom + (backgroundPadding / 2)
        )
        paint.color = backgroundColor
        canvas.drawRect(bounds, paint)
        paint.color = previousColor
    }
}
