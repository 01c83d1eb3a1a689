/*
 * Full-screen layout for the end view that inflates its binding, pads its top below the status
 * bar, and turns back and close clicks into view model events. Clicks are only wired once
 * setViewModel is called, so it must follow construction before the buttons respond.
 */
package ch.blick.news.cydevo.ui.ui.end

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ch.blick.news.base.extensions.requestInsetsWhenAttached
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.cydevo.ui.databinding.CydeVoEndViewBinding

class CydeVoEndView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding: CydeVoEndViewBinding
    private var viewModel: CydeVoEndViewModel? = null

    init {
        // The two-argument inflate attaches the layout's children directly into this
        // ConstraintLayout.
        binding = CydeVoEndViewBinding.inflate(LayoutInflater.from(context), this)
        // Routes insets to the companion helper, which reads only the status bar part.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            onApplyWindowInsets(
                view,
                windowInsets
            )
        }
        requestInsetsWhenAttached()
    }

    fun setViewModel(viewModel: CydeVoEndViewModel) {
        this.viewModel = viewModel
        // The handlers capture the parameter, so they keep calling this view model even if the
        // field changes.
        binding.cydeVoEndBackButton.setThrottledClickHandler { onBackClick(viewModel, it) }
        binding.cydeVoEndCloseImage.setThrottledClickHandler { onCloseClick(viewModel, it) }
    }

    companion object {
        private fun onBackClick(viewModel: CydeVoEndViewModel, view: View) {
            viewModel.emitBackClick()
        }

        private fun onCloseClick(viewModel: CydeVoEndViewModel, view: View) {
            viewModel.emitCloseClick()
        }

        // Pads the top of the view by the status bar height
        private fun onApplyWindowInsets(
            view: View,
            windowInsets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Other sides are set to zero; for example, a 24px status bar inset gives padding (0,
            // 24, 0, 0).
            view.setPadding(0, statusBarInsets.top, 0, 0)

            // Returned unchanged so the insets are not consumed here.
            return windowInsets
        }
    }
}
