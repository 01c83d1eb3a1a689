/*
 * Inflates the live_button layout into this LinearLayout and passes the view's activated state on
 * to its icon and label children, so their state-based drawables and colors follow the button.
 */
package ch.blick.news.seldato.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ch.blick.news.seldato.R
import ch.blick.news.seldato.databinding.LiveButtonBinding

@SuppressLint("ViewConstructor")
internal class LiveButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding: LiveButtonBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.live_button, this)
        binding = LiveButtonBinding.bind(view)
    }

    /**
     * Both children get the same flag after super, so container, icon and label always show the
     * same activated state.
     */
    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        binding.icon.isActivated = activated
        binding.label.isActivated = activated
    }
}
