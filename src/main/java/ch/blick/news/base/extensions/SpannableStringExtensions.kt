/*
 * Applies foreground color spans to a SpannableString, either from its start or over the first
 * match of a substring.
 */
package ch.blick.news.base.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

fun SpannableString.setForegroundSpan(@ColorInt color: Int, length: Int = this.length) {
    setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableString.colorSubstring(@ColorInt color: Int, coloredText: String) {
    val startIndex = indexOf(coloredText)
    if (startIndex < 0) return
    // Only the first occurrence is colored; for "Hello World" and "World" the span covers indices
    // 6 to 11, end exclusive.
    setSpan(
        ForegroundColorSpan(color),
        startIndex,
        startIndex + coloredText.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
}
