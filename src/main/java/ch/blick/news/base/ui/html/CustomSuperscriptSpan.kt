package ch.blick.news.base.ui.html

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomSuperscriptSpan(
        private val font: Typeface?,
        private val textSizePx: Float?,
) : MetricAffectingSpan() {

    /**
     * The size is set before ascent() is read. With an ascent of -20 px the baseline moves 10 px
     * up.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = false
        font?.let { textPaint.typeface = it }
        textSizePx?.let { textPaint.textSize = it }
        textPaint.baselineShift += (textPaint.ascent() / 2).toInt()
    }

    /**
     * Font and size are applied for measuring; the baseline shift is not, so the raised text does
     * not add line height.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        font?.let { textPaint.typeface = it }
        textSizePx?.let { textPaint.textSize = it }
    }
}
