/*
 * Draws a range of text as a filled circle of fixed diameter with the article number centred
 * inside it. The circle colour depends on isPressed, which a movement method sets. invokeClick
 * forwards taps to the supplied callback. Colours, size and paints are resolved lazily on first
 * use, so the context must still be usable when the span is first measured or drawn.
 */
package ch.blick.news.blickUiComponents.textview.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import android.widget.TextView
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getFontOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.blickUiComponents.R

internal class CircularBadgeSpan(
    private val articleNumber: String,
    private val context: Context,
    private val onClick: (TextView) -> Unit,
) : ReplacementSpan() {

    /**
     * draw only reads this flag, so whoever changes it must invalidate the host view to repaint.
     */
    var isPressed: Boolean = false

    private fun createTextPaint(): Paint =
        Paint().apply {
            textAlign = Paint.Align.CENTER
            typeface = context.getFontOrNull(R.font.roboto_bold)
            context.getColorOrNull(R.color.blickSemanticColorText)?.let { color = it }
            context.getDimensionPixelSizeOrNull(R.dimen.sp_16)?.let { textSize = it.toFloat() }
        }

    private val normalColor by lazy {
        context.getColorOrDefault(R.color.blickLiveBlogBadgeBackground)
    }

    private val pressedColor by lazy {
        context.getColorOrDefault(R.color.blickSemanticColorOnPrimary)
    }

    private val diameter by lazy {
        // If the dimension cannot be resolved, the diameter becomes 0 and the badge takes no
        // width.
        context.getDimensionPixelSizeOrNull(R.dimen.dp_25).orZero()
    }

    private val backgroundPaint by lazy {
        Paint()
    }

    private val labelPaint by lazy { createTextPaint() }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val centerX = x + diameter / 2
        // Centres the circle on the midpoint of the surrounding text's ascent and descent around
        // baseline y, e.g. y=100, ascent -20 and descent 5 give centerY 92.5.
        val centerY = y + (paint.ascent() + paint.descent()) / 2

        backgroundPaint.color = selectColor(isPressed)
        canvas.drawOval(
            x,
            centerY - diameter / 2f,
            x + diameter,
            centerY + diameter / 2f,
            backgroundPaint,
        )

        // The baseline is shifted by the label's own ascent/descent midpoint so the digits sit
        // vertically centred, e.g. ascent -15 and descent 4 put it at centerY + 5.5. Horizontal
        // centring comes from Paint.Align.CENTER.
        canvas.drawText(
            articleNumber,
            centerX,
            centerY - (labelPaint.ascent() + labelPaint.descent()) / 2,
            labelPaint,
        )
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // The width is the diameter whatever the replaced text is. fm is left untouched, so the
        // line height comes from the surrounding text.
        return diameter
    }

    private fun selectColor(pressed: Boolean): Int {
        return if (pressed) pressedColor else normalColor
    }

    fun invokeClick(textView: TextView) {
        onClick(textView)
    }

    companion object
}
