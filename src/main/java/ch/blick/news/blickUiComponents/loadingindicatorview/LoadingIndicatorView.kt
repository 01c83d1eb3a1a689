/*
 * Shows an indeterminate circular progress indicator whose color is chosen from one of four
 * IndicatorColor values. The choice comes from the indicatorColor XML attribute at construction or
 * from setLoadingIndicator later. Either way, applyIndicatorColor maps it to a color resource
 * through colorResIdFor and passes the resolved color to the base class.
 */
package ch.blick.news.blickUiComponents.loadingindicatorview

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.blickUiComponents.R
import com.google.android.material.progressindicator.CircularProgressIndicator

class LoadingIndicatorView : CircularProgressIndicator {

    /**
     * Starts at DEFAULT, so a view built without attributes still gets a color applied in the
     * constructor.
     */
    private var indicatorColor: IndicatorColor = Default.default

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        isIndeterminate = true

        if (attributeSet != null) {
            readAttributes(attributeSet)
        }
        applyIndicatorColor(indicatorColor)
    }

    private fun applyIndicatorColor(indicatorColor: IndicatorColor) {
        super.setIndicatorColor(
            context.getColorOrNull(colorResIdFor(indicatorColor))
                .orZero()
        )
    }

    @ColorRes
    private fun colorResIdFor(indicatorColor: IndicatorColor): Int {
        // The when is used as an expression over an enum, so it must be exhaustive: a new entry
        // without a branch fails to compile.
        return when (indicatorColor) {
            IndicatorColor.BRAND -> ColorResId.brandColorResId
            IndicatorColor.DEFAULT -> ColorResId.defaultColorResId
            IndicatorColor.INVERSE -> ColorResId.inverseColorResId
            IndicatorColor.WHITE -> ColorResId.whiteColorResId
        }
    }

    private fun readAttributes(attributeSet: AttributeSet) {
        context.obtainStyledAttributes(attributeSet, R.styleable.LoadingIndicatorView).run {
            try {
                // If the attribute is absent, the default id 1 is read, which maps back to
                // DEFAULT.
                val enumId = getInt(ColorId.colorId, Default.default.id)
                indicatorColor = IndicatorColor.fromId(enumId)
            } finally {
                recycle()
            }
        }
    }

    fun setLoadingIndicator(indicatorColor: IndicatorColor) {
        // An unchanged choice returns early, which skips resolving the color again.
        if (this.indicatorColor == indicatorColor) return
        this.indicatorColor = indicatorColor
        applyIndicatorColor(indicatorColor)
    }

    /**
     * readAttributes reads the attribute as an int, and fromId matches it against these ids.
     */
    enum class IndicatorColor(val id: Int) {
        BRAND(0),
        DEFAULT(1),
        INVERSE(2),
        WHITE(3);

        companion object {
            fun fromId(indicatorColorId: Int): IndicatorColor {
                // An unmatched id, for example 7, falls back to DEFAULT instead of failing.
                return entries.firstOrNull { it.id == indicatorColorId }
                    ?: Default.default
            }
        }
    }

    companion object {
        private object ColorId {
            val colorId = R.styleable.LoadingIndicatorView_indicatorColor
        }

        private object ColorResId {
            val inverseColorResId = R.color.loading_indicator_inverse
            val brandColorResId = R.color.loading_indicator_brand
            val whiteColorResId = R.color.white
            val defaultColorResId = R.color.icon_default
        }

        private object Default {
            val default = IndicatorColor.DEFAULT
        }
    }
}
