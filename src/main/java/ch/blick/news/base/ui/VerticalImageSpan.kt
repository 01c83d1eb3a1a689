package ch.blick.news.base.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Image span drawn centred on the text line instead of on the baseline.
 */
class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    /**
     * Width in pixels the span takes in the line, the drawable's bounds width.
     */
    val actualWidth: Int
        get() = drawable.bounds.width()

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        fontMetricsInt?.let { metrics ->
            val fontHeight = paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent
            val drawableHeight = bounds.height()
            val centerY = paint.fontMetricsInt.ascent + fontHeight / 2
            metrics.ascent = centerY - drawableHeight / 2
            metrics.top = metrics.ascent
            metrics.descent = centerY + drawableHeight / 2
            metrics.bottom = metrics.descent
        }
        return bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.save()
        val transY = top + (bottom - top - drawable.bounds.height()) / 2
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
