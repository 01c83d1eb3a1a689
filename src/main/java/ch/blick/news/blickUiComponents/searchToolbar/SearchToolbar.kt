/*
 * Search bar view that inflates its binding into itself and reads a hint from the XML attributes
 * during construction. It forwards back-button clicks, throttled, and text edits to listeners
 * supplied by the caller.
 */
package ch.blick.news.blickUiComponents.searchToolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.base.extensions.setThrottledOnClickListener
import ch.blick.news.base.extensions.setTextChangedListener
import ch.blick.news.blickUiComponents.R
import ch.blick.news.blickUiComponents.databinding.SearchToolbarBinding

class SearchToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Widget_SearchToolbar
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: SearchToolbarBinding =
        SearchToolbarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Runs after binding is set, because initialisers run in declaration order, so the edit text
     * already exists when the hint is applied.
     */
    init {
        attrs?.let { applyHintAttribute(it) }
    }

    fun setOnBackButtonClickListener(listener: OnClickListener?) {
        binding.searchToolbarBackButtonImage.setThrottledOnClickListener(onClickListener = listener)
    }

    fun setOnTextChangedListener(listener: (String) -> Unit) {
        binding.searchToolbarEditText.setTextChangedListener(listener)
    }

    private fun applyHintAttribute(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.SearchToolbar
        )
        try {
            // Index 0 is the first SearchToolbar styleable attribute; if it is absent, getString
            // returns null and no hint is shown.
            binding.searchToolbarEditText.hint = a.getString(0)
        } finally {
            a.recycle()
        }
    }
}
