/*
 * Shows a short text label, optionally preceded by a play icon, styled with the short label text
 * appearance. A caller passes a Layout value to setLayout, which sets the text and then toggles
 * the icon through setPlayIconVisible. The icon is drawn as the left compound drawable, so it sits
 * before the text inside the same view.
 */
package ch.blick.news.blickUiComponents.videoDurationLabel

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import ch.blick.news.blickUiComponents.R

@SuppressLint("AppCompatCustomView")
class VideoDurationLabelTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs, 0, R.style.Blick_TextAppearance_Label_Short) {
    /**
     * A null layout clears the text and hides the icon.
     */
    fun setLayout(layout: Layout?) {
        setText(layout?.text)
        setPlayIconVisible(layout?.playIconVisible ?: false)
    }

    fun setPlayIconVisible(isVisible: Boolean) {
        // Resource id 0 means no drawable, so passing false removes an icon shown earlier.
        val drawableLeftResId = when {
            isVisible -> ch.blick.news.seldato.R.drawable.play_icon_bitmap
            else -> 0
        }

        setLeftDrawable(drawableLeftResId)
    }

    companion object {
        private fun TextView.setLeftDrawable(drawableLeftResId: Int) {
            setCompoundDrawablesWithIntrinsicBounds(drawableLeftResId, 0, 0, 0)
        }
    }

    /**
     * Equality and hashCode cover both fields, so two layouts with the same text and icon flag
     * count as equal.
     */
    class Layout(val playIconVisible: Boolean, val text: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Layout) return false

            if (playIconVisible != other.playIconVisible) return false
            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            var result = playIconVisible.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }

        override fun toString(): String {
            return "Layout(isPlayIconVisible=$playIconVisible, text=$text)"
        }
    }
}
