/*
 * Shows an error screen inflated into this ConstraintLayout with the primary background colour,
 * and forwards throttled clicks on its retry button to a reload callback supplied by the caller.
 */
package ch.blick.news.news.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.news.R
import ch.blick.news.news.databinding.ErrorScreenBinding

class ErrorScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private val binding = ErrorScreenBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.color.backgroundColorPrimary)
        // A clickable view consumes touch events, so taps on the error screen do not fall through
        // to views beneath it.
        isFocusable = true
        isClickable = true
    }

    fun setOnReloadClickListener(onSingleClickListener: (View) -> Unit) {
        // Each call replaces the previous handler on the retry button.
        binding.retryButton.setThrottledClickHandler { view -> onSingleClickListener(view) }
    }
}
