/*
 * Styles text with the HeadingsXSmall appearance and, as a line height span, scales the ascent and
 * descent of each line it covers to 70 percent, which tightens the line spacing.
 */
package ch.blick.news.base.ui.html.spans

import android.content.Context
import android.graphics.Paint
import android.text.style.LineHeightSpan
import android.text.style.TextAppearanceSpan
import ch.blick.news.R
import timber.log.Timber
import kotlin.math.roundToInt

class TypographyHeadingsXSmallSpan(context: Context) :
    TextAppearanceSpan(context, R.style.TextAppearance_Typography_HeadingsXSmall),
    LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHight: Int,
        fm: Paint.FontMetricsInt?
    ) {
        if (fm == null) {
            Timber.d("Cannot apply any changes if the FontMetrics is null")
            return
        }

        // Each value is rounded to the nearest integer after scaling: ascent -33 gives -23.1 and
        // becomes -23, and descent 9 gives 6.3 and becomes 6.
        fm.ascent = (fm.ascent * 0.7f).roundToInt()
        fm.descent = (fm.descent * 0.7f).roundToInt()
    }
}
