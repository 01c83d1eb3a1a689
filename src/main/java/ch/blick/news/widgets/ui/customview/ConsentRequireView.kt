/*
 * Compound layout that inflates the consent prompt into itself and offers listener setters for its
 * accept and more-info buttons, each routed through setThrottledClickHandler.
 */
package ch.blick.news.widgets.ui.customview

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.ConsentRequireBinding

/**
 * Simple view with text and button to ask for cookie consent
 */
class ConsentRequireView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Widget_ConsentRequireView
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ConsentRequireBinding

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.consent_require, this)
        // The binding is taken from this view after inflating, because inflate attaches the
        // layout's children to this ConstraintLayout rather than giving a separate root.
        binding = ConsentRequireBinding.bind(this)

        // underline the "more info" label
        binding.consentRequireMoreInfoButton.paintFlags =
            binding.consentRequireMoreInfoButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * The lambda receives the clicked button, and any throttling comes from
     * setThrottledClickHandler.
     */
    fun setOnAcceptCookiesClickListener(onSingleClickListener: (view: View) -> Unit) {
        binding.consentRequireAcceptCookiesButton.setThrottledClickHandler(onClickListener = onSingleClickListener)
    }

    fun setOnMoreInfoClickListener(onSingleClickListener: (view: View) -> Unit) {
        binding.consentRequireMoreInfoButton.setThrottledClickHandler(onClickListener = onSingleClickListener)
    }
}
