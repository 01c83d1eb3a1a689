/*
 * Compound view that inflates its layout binding into itself and exposes only the login button's
 * click, which is wired through the throttled click extension.
 */
package ch.blick.news.blickUiComponents.regwallcontentblockerdialogview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.R
import ch.blick.news.base.extensions.setThrottledOnClickListener
import ch.blick.news.blickUiComponents.databinding.RegWallContentBlockerDialogViewBinding

/**
 * defStyleRes supplies default attribute values when defStyleAttr is 0 or is not resolved in the
 * theme.
 */
class RegWallContentBlockerDialogView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Widget_RegWallContentBlockerDialogView
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Passing this as the parent attaches the inflated layout as children of this
     * ConstraintLayout.
     */
    private val binding: RegWallContentBlockerDialogViewBinding =
        RegWallContentBlockerDialogViewBinding.inflate(LayoutInflater.from(context), this)

    fun setOnLoginButtonTextClickListener(onClickListener: OnClickListener?) {
        binding.regWallContentBlockerDialogViewButton.setThrottledOnClickListener(onClickListener = onClickListener)
    }
}
