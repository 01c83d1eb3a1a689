/*
 * Error panel with a message and a reload button, styled by default with the error view style
 * resource. Construction inflates the binding, reads the optional outlined flag from XML and picks
 * one of two background drawables. Callers then fill it with setLayout and attach a reload
 * handler. The background is chosen only during init.
 */
package ch.blick.news.cydevo.ui.ui.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.cydevo.ui.R
import ch.blick.news.cydevo.ui.databinding.CydeVoErrorBinding

class CydeVoErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Widget_BiteFastlaneErrorViewStyle,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    private val binding: CydeVoErrorBinding

    /**
     * Stays false unless the XML attributes set it.
     */
    private var outlined: Boolean = false

    init {
        binding = CydeVoErrorBinding.inflate(LayoutInflater.from(context), this)
        // When the view is created in code without attrs, the flag stays false and the plain
        // background is used.
        attrs?.let {
            readStyledAttributes(it)
        }
        // Must run after readStyledAttributes so that the chosen drawable reflects the parsed
        // flag.
        setBackground(outlined)
    }

    private fun setBackground(outlined: Boolean) {
        if (outlined) {
            setBackgroundResource(R.drawable.reload_view_background_outline)
        } else {
            setBackgroundResource(R.drawable.reload_view_background)
        }
    }

    private fun readStyledAttributes(attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.BiteFastlaneErrorView_Layout)

        try {
            outlined = attributes.getBoolean(R.styleable.BiteFastlaneErrorView_Layout_outlined, false)
        } finally {
            // Recycling in finally releases the TypedArray even if reading the flag throws.
            attributes.recycle()
        }
    }

    fun setLayout(layout: Layout) {
        // Setting isVisible to false sets the button to GONE, so a hidden button takes no layout
        // space.
        binding.cydeVoErrorReloadButton.isVisible = layout.isReloadButtonVisible
        binding.messageText.text = layout.errorCodeText
    }

    fun setOnReloadClickListenerWithThrottling(onClickListener: ((view: View) -> Unit)?) {
        binding.cydeVoErrorReloadButton.setThrottledClickHandler(onClickListener = onClickListener)
    }

    /**
     * Holds both display values so that setLayout updates the message and the button together.
     */
    data class Layout(
        val errorCodeText: String,
        val isReloadButtonVisible: Boolean,
    )

    companion object
}
