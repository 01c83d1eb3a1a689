/*
 * Applies the quotation-mark text appearance style to the text it covers and, as a LineHeightSpan,
 * scales the ascent and descent of each line it touches by FACTOR. When the font metrics are null
 * it changes nothing and only writes a debug log.
 */
package ch.blick.news.widgets.widgets.quote.span

import android.content.Context
import android.graphics.Paint
import android.text.style.LineHeightSpan
import android.text.style.TextAppearanceSpan
import ch.blick.news.widgets.R
import timber.log.Timber
import kotlin.math.roundToInt

class QuoteSpan(context: Context) : TextAppearanceSpan(context, R.style.NewsWidgets_Text_QuoteQuotationMarks), LineHeightSpan {

    // Shrinks ascent and descent so the quotation marks take less vertical space.
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fontMetrics: Paint.FontMetricsInt?
    ) {
        fontMetrics?.let {
            // Ascent is negative, so scaling keeps its sign: an ascent of -20 becomes -14, and a
            // descent of 6 becomes 4 after rounding 4.2.
            it.ascent = (it.ascent * FACTOR).roundToInt()
            it.descent = (it.descent * FACTOR).roundToInt()
        } ?: Timber.d("Cannot apply any changes if the FontMetrics is null")
    }

    companion object {
        private const val FACTOR = 0.7f
    }
}
