/*
 * Holds a color either as a resource id or as a ready color int, and turns either into one int
 * when needed.
 */
package ch.blick.news.base.ui

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import ch.blick.news.base.extensions.getColorOrNull

sealed interface Color {
    data class Res(@ColorRes val resId: kotlin.Int) : Color
    data class Int(@ColorInt val int: kotlin.Int) : Color

    /**
     * Only the Res branch can yield null, through getColorOrNull; an Int returns its stored value
     * unchanged.
     */
    @ColorInt fun resolve(context: Context): kotlin.Int? = when (this) {
        is Res -> context.getColorOrNull(resId)
        is Int -> int
    }
}
