/*
 * Shows the drawable from the view's first styled attribute as the foreground while the text is
 * null, empty or blank, and removes it once visible text is set.
 */
package ch.blick.news.base.ui.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ch.blick.news.base.R

/**
 * A text view that shows a placeholder if there is no text set.
 */
class PlaceholderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var placeholderDrawable: Drawable? = null

    init {
        if (attrs != null) {
            val values = context.obtainStyledAttributes(attrs, R.styleable.PlaceholderTextView)
            try {
                placeholderDrawable = values.getDrawable(0)
                // Calls setText again now that the drawable is loaded, because setText calls made
                // during the superclass constructor ran while it was still null.
                text = text
            } finally {
                values.recycle()
            }
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        foreground = if (text.isNullOrBlank()) placeholderDrawable else null
    }
}
