/*
 * Adds TextView helpers for comment dates and reaction styling. They share one date formatter that
 * Koin resolves on first use, so Koin must provide CommentingDateFormatter before setDateText
 * runs.
 */
package ch.blick.news.blickUiComponents.extensions

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorRes
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.blickUiComponents.R
import ch.blick.news.blickUiComponents.commenting.blu.formatter.CommentingDateFormatter
import java.util.Date
import org.koin.java.KoinJavaComponent
import timber.log.Timber

object TextViewExtensions {

    private val formatter: CommentingDateFormatter by KoinJavaComponent.inject(CommentingDateFormatter::class.java)

    @ColorRes
    private fun getReactionColorRes(isActive: Boolean) = when (isActive) {
        true -> R.color.skin_black_override
        else -> R.color.skin_divider_light
    }

    fun TextView.setDateText(date: Date) {
        text = formatter.format(date)
    }

    fun TextView.setReactionTint(drawable: Drawable?, isReactionActive: Boolean?) {
        // A null flag counts as inactive. If the color cannot be resolved, nothing changes and
        // only a debug line is logged.
        val color = getReactionColorRes(isReactionActive == true)

        context.getColorOrNull(color)?.let {
            this.setTextColor(it)

            if (drawable != null) {
                drawable.setTint(it)
                // This places the tinted drawable on the left and clears the top, right and bottom
                // drawables.
                this.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
        } ?: Timber.d("Unable to set the reaction color because the color is NULL")
    }

}
