package ch.blick.news.base.ui.html

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomSubscriptSpan(
        private val font: Typeface?,
        private val textSizePx: Float?,
) : MetricAffectingSpan() {

    /**
     * The size is set before ascent() is read, so the shift scales with the new size. With an
     * ascent of -20 px the baseline moves 10 px down.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = false
        font?.let { textPaint.typeface = it }
        textSizePx?.let { textPaint.textSize = it }
        textPaint.baselineShift -= (textPaint.ascent() / 2).toInt()
    }

    /**
     * Font and size are applied for measuring; the baseline shift is not, so line height does
     * not grow for the smaller text.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        font?.let { textPaint.typeface = it }
        textSizePx?.let { textPaint.textSize = it }
    }
}
