package ch.blick.news.sport.ui.liveEvent

import android.content.Context
import android.graphics.Paint
import android.text.style.LineHeightSpan
import android.text.style.TextAppearanceSpan
import ch.blick.news.sport.ui.R
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Text appearance span that also reduces the line height of the styled text.
 */
internal class VsSpan(context: Context) :
    TextAppearanceSpan(context, R.style.Text_P4_Secondary_Uppercase_Bold), LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHight: Int,
        fm: Paint.FontMetricsInt?,
    ) {
        // The metrics can be null here; with nothing to shrink, this only logs and returns.
        if (fm == null) {
            Timber.d("Cannot apply any changes if the FontMetrics is null")
            return
        }

        // Shrink ascent and descent to 70% to tighten the line height.
        fm.ascent =
            (fm.ascent * 0.7f).roundToInt()
        // Example: ascent -20 becomes -14 and descent 6 becomes 4 (4.2 rounded), so the line
        // shrinks from 26 to 18.
        fm.descent =
            (fm.descent * 0.7f).roundToInt()
    }

    companion object
}
