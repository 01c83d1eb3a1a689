/*
 * Defines a text span that applies a fixed text appearance style and also tightens the vertical
 * space of the lines it covers, so one object sets both the look and the height of the text.
 */
package ch.blick.news.widgets.widgets.sport.ui.span

import android.content.Context
import android.graphics.Paint
import android.text.style.LineHeightSpan
import android.text.style.TextAppearanceSpan
import kotlin.math.roundToInt
import timber.log.Timber

// Shrinks the line's ascent and descent to 70% of the font metrics
class VsSpan(context: Context) : TextAppearanceSpan(context, R.style.Widget_Sport_MatchDetail_Part_Vs), LineHeightSpan {
    /**
     * Android calls this while laying out each line the span touches and reads the changed metrics
     * back.
     */
    override fun chooseHeight(
            text: CharSequence?,
            start: Int,
            end: Int,
            spanstartv: Int,
            lineHight: Int,
            fm: Paint.FontMetricsInt?
    ) {
        // With no metrics there is nothing to scale, so only an error is logged and the line keeps
        // its height.
        if (fm == null) {
            Timber.e("Cannot apply any changes if the FontMetrics is null")
        } else {
            // Ascent is negative above the baseline, so -20 becomes -14 and descent 6 becomes 4,
            // pulling both edges toward the baseline.
            fm.ascent = (fm.ascent * 0.7f).roundToInt()
            fm.descent = (fm.descent * 0.7f).roundToInt()
        }
    }

    companion object
}
