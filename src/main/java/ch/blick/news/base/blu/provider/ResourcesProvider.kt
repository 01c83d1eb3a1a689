/*
 * Wraps a context to look up colors, pixel dimensions, drawables and formatted strings by resource
 * ID. Each method delegates to a context extension and passes its nullable result straight
 * through.
 */
package ch.blick.news.base.blu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getDrawableOrNull
import ch.blick.news.base.extensions.getStringOrNull

class ResourcesProvider(
    private val context: Context
) {

    @Deprecated(
        message = "Should never use this method, but get the color using the context of a view. The problem is that the resources provider is using the application contextwhich returns colors from the system theme, not the theme of the application."
    )
    @Suppress("DEPRECATION")
    @ColorInt
    fun getColor(@ColorRes resId: Int): Int? {
        return context.getColorOrNull(resId)
    }

    fun getDimension(@DimenRes dimensionResId: Int): Int? {
        return context.getDimensionPixelSizeOrNull(dimensionResId)
    }

    fun getDrawable(@DrawableRes resId: Int): Drawable? {
        return context.getDrawableOrNull(resId)
    }

    /**
     * formatArgs is spread so that each argument fills one placeholder of the string resource; for
     * example, a string with two placeholders takes two arguments.
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String? {
        return context.getStringOrNull(resId, *formatArgs)
    }
}
