/*
 * Exposes setters that write the duration text and a pixel text size into durationTextView through
 * the view binding; the DpPxConverter is resolved lazily through Koin.
 */
package ch.blick.news.seldato.ui.customview

import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.base.blu.converter.DpPxConverter
import ch.blick.news.seldato.databinding.VideoDurationLogoBinding
import org.koin.java.KoinJavaComponent

public class VideoDurationLogo protected constructor() : ConstraintLayout(null) {
    private val dpPxConverter: DpPxConverter by KoinJavaComponent.inject(DpPxConverter::class.java)
    private lateinit var binding: VideoDurationLogoBinding

    public fun setDurationText(durationText: String?) {
        binding.durationTextView.text = durationText
    }

    /**
     * COMPLEX_UNIT_PX applies the size as raw pixels, with no density or font-scale conversion.
     */
    public fun setDurationTextSizePx(textSizePx: Float) {
        binding.durationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
    }

    public companion object
}
