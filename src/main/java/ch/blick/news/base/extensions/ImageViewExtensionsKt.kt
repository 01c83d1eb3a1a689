/*
 * Sets the drawable resource, or clears the image when resId is null.
 */
package ch.blick.news.base.extensions

import android.widget.ImageView

import androidx.annotation.DrawableRes

fun ImageView.setImageResIdOrClear(@DrawableRes resId: Int?) {
    resId?.let(::setImageResource) ?: setImageDrawable(null)
}
