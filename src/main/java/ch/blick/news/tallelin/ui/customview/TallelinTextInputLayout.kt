/*
 * Sets the start and end padding of the error and helper text rows to zero and keeps it there
 * while the view is attached. A global layout listener is added on attach and removed on detach.
 * The listener runs after each layout pass of the window's view tree and reapplies the padding
 * every time. Each pass finds the text views by Material's resource IDs and sets the padding on
 * their grandparent, leaving top and bottom padding unchanged.
 */
package ch.blick.news.tallelin.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Removes the horizontal padding around the error and helper texts of the input field.
 */
class TallelinTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    /**
     * Captures this layout, which is why it must be removed in onDetachedFromWindow. Otherwise it
     * stays registered on the tree after the view leaves it.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        fixPaddings(this)
    }

    private fun fixPaddingFor(viewId: Int) {
        val textView: TextView? = findViewById(viewId)
        // The padded container sits two levels above the TextView. If the text view does not exist
        // yet, for example because no error was ever shown, the lookup yields null and nothing
        // changes.
        val textViewParent = textView?.parent?.parent

        (textViewParent as? View)?.let {
            ViewCompat.setPaddingRelative(it, 0, it.paddingTop, 0, it.paddingBottom)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    companion object {
        private fun fixPaddings(layout: TallelinTextInputLayout) {
            layout.fixPaddingFor(R.id.textinput_error)
            layout.fixPaddingFor(R.id.textinput_helper_text)
        }
    }
}
