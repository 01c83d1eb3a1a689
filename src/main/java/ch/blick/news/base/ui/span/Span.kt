/*
 * Builds two kinds of span: an image span whose drawable is scaled to a requested height with its
 * aspect ratio kept, and a line background span that paints a colored box from each line's left
 * edge across its measured text.
 */
package ch.blick.news.base.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.LineBackgroundSpan
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import ch.blick.news.base.ui.VerticalImageSpan
import kotlin.math.roundToInt

object Span {

    fun createImageSpan(
        drawable: Drawable,
        @Dimension height: Int?,
    ): VerticalImageSpan {
        // The ratio is width over height: a 48 by 24 drawable gives 2.0, so height 30 sets the
        // bounds to 60 by 30, and toInt drops any fraction of the width. A null height keeps the
        // intrinsic size.
        val ratio: Float = drawable.intrinsicWidth / drawable.intrinsicHeight.toFloat()
        val usedHeight: Int = height ?: drawable.intrinsicHeight
        drawable.setBounds(0, 0, (ratio * usedHeight).toInt(), usedHeight)

        return VerticalImageSpan(drawable)
    }

    fun createLineBackgroundColorSpan(
        @Dimension backgroundPaddingHorizontal: Int,
        @ColorInt color: Int,
        @Dimension firstLineAdditionalWidth: Int?,
    ): LineBackgroundSpan {
        return object : LineBackgroundSpan {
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

                val offsetLeft = left

                // With left 10, text width 100 and padding 8, the box spans 2 to 118, and its top
                // and bottom follow the line unchanged.
                var offsetRight = measuredWidth + offsetLeft + backgroundPaddingHorizontal

                if (firstLineAdditionalWidth != null && lineNumber == 0) {
                    offsetRight += firstLineAdditionalWidth
                }

                bounds.set(
                    offsetLeft - backgroundPaddingHorizontal,
                    top,
                    offsetRight,
                    bottom,
                )
                // The paint belongs to the caller, so its color is put back after drawing.
                paint.color = color
                canvas.drawRect(bounds, paint)
                paint.color = previousColor
            }
        }
    }
}
