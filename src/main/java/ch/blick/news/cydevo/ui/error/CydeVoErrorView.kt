/*
 * Custom constraint layout that inflates an error layout, checks that all its required child views
 * exist, reads an optional outlined flag from XML attributes and picks a background from it. After
 * construction, callers fill it through setLayout, which sets the error code text and the reload
 * button visibility, and through setOnReloadClickListenerWithThrottling, which wires the reload
 * button.
 */
package ch.blick.news.cydevo.ui.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ch.blick.news.R
import databinding.BitesFastlaneErrorViewBinding
import util.setOnClickListenerWithThrottling

class CydeVoErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 2132017537
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding: BitesFastlaneErrorViewBinding

    private var outlined = false

    init {
        LayoutInflater.from(context).inflate(R.layout.bites_fastlane_error_view, this, true)
        // Every child view of the layout is required; a missing one fails with its resource name.
        binding = run {
            // missingViewId is advanced before each lookup, so the exception names the first view
            // that was not found.
            var missingViewId = 2131427672
            val errorCodeText = ViewBindings.findChildViewById<TextView>(this, 2131427672)
            if (errorCodeText != null) {
                missingViewId = 2131427673
                if ((ViewBindings.findChildViewById<TextView>(this, 2131427673)) != null) {
                    missingViewId = 2131427674
                    if ((ViewBindings.findChildViewById<ImageView>(this, 2131427674)) != null) {
                        missingViewId = 2131427675
                        val reloadButton = ViewBindings.findChildViewById<Button>(this, 2131427675)
                        if (reloadButton != null) {
                            missingViewId = 2131427676
                            if ((ViewBindings.findChildViewById<TextView>(this, 2131427676)) != null) {
                                return@run BitesFastlaneErrorViewBinding(this, errorCodeText, reloadButton)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingViewId))
        }

        // Without attributes, outlined stays false and the non-outlined background is used.
        attrs?.let {
            readAttributes(it)
        }

        // Runs after readAttributes so the background reflects the XML value rather than the
        // default.
        setBackground(outlined)
    }

    private fun readAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.CydeVoErrorView).apply {
            try {
                // Index 0 of the styleable array, false when the attribute is absent; recycle in
                // finally releases the typed array even if reading throws.
                outlined = getBoolean(0, false)
            } finally {
                recycle()
            }
        }
    }

    private fun setBackground(isOutlined: Boolean) {
        setBackgroundResource(if (isOutlined) 2131230897 else 2131230896)
    }

    fun setLayout(layout: Layout) {
        // isVisible switches between VISIBLE and GONE, so a hidden button takes no layout space.
        binding.cydeVoErrorReloadButton.isVisible = layout.isReloadButtonVisible
        binding.cydeVoErrorCodeText.text = layout.errorCodeText
    }

    fun setOnReloadClickListenerWithThrottling(onClickListener: ((View) -> Unit)?) {
        binding.cydeVoErrorReloadButton.setOnClickListenerWithThrottling(onClickListener = onClickListener)
    }

    data class Layout(val errorCodeText: String, val isReloadButtonVisible: Boolean)
}
