/*
 * Shows an image credit as a prefix from a string resource, a colon and the credit itself,
 * optionally underlining just the credit and making the view clickable.
 */
package ch.blick.news.blickUiComponents.image

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView

import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.blickUiComponents.R

@SuppressLint("AppCompatCustomView")
class ImageCreditTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : TextView(context, attrs, 0, R.style.BlickTextViewStyle) {

    fun setLayout(layout: Layout) {
        val imageCredit = layout.text
        if (!imageCredit.isNullOrBlank()) {
            val imageCreditPrefix = context.getStringOrNull(R.string.toastImageCreditSource, imageCredit).orEmpty()
            val text = imageCreditPrefix + ": " + imageCredit
            if (layout.isUnderlined) {
                // The span starts past the prefix and the two characters of ": ", so only the
                // credit is underlined; with a 4-character prefix it covers index 6 to the end.
                val spannableString = SpannableString(text).apply {
                    setSpan(
                        UnderlineSpan(),
                        imageCreditPrefix.length + 2,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                setText(spannableString)
            } else {
                setText(text)
            }
            isClickable = layout.isUnderlined
            return
        }
        // A null or blank credit is set as is, null showing empty text, and isClickable keeps its
        // previous value.
        setText(imageCredit)
    }

    data class Layout(
        val isUnderlined: Boolean,
        val text: String?,
    )

}
