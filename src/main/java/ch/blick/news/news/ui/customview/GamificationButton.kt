/*
 * Custom FrameLayout holding an icon, a label and an action button, which switches between a
 * collapsed state with label and action button hidden and an extended state with both shown.
 * setExtended can animate the switch by starting a combined fade and bounds transition on the
 * parent before moving the icon's start margin and toggling visibility. Clicks on the container
 * and on the action button are throttled and forwarded to two optional callbacks. setImage loads
 * the icon at a square size taken from a dimension resource.
 */
package ch.blick.news.news.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.core.view.isVisible
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.news.R
import ch.blick.news.news.databinding.LayoutGamificationButtonBinding
import timber.log.Timber

class GamificationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutGamificationButtonBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Lazy, so the resource is read once on the first image load; if it cannot be resolved the
     * size is 0, giving a 0x0 request.
     */
    private val iconSize by lazy { context.getDimensionPixelSizeOrNull(R.dimen.margin200).orZero() }
    /**
     * ORDERING_TOGETHER makes the fade out, bounds change and fade in run at the same time rather
     * than in sequence.
     */
    private val transition = TransitionSet().apply {
        ordering = TransitionSet.ORDERING_TOGETHER
        addTransition(Fade(Fade.OUT))
        addTransition(ChangeBounds())
        addTransition(Fade(Fade.IN))
    }
    private var extended = false

    var text: String? = null
        set(value) {
            field = value
            binding.label.text = value
        }

    var onButtonClickListener: (() -> Unit)? = null
    var onIconClickListener: (() -> Unit)? = null

    init {
        // Lets children draw outside this layout's bounds.
        clipChildren = false
        context.obtainStyledAttributes(attrs, R.styleable.GamificationButton).apply {
            // Reads the styleable entry at index 1; the text setter copies it straight into the
            // label.
            text = getString(1)
            recycle()
        }
        // The listeners are looked up at click time, so they can be assigned after construction.
        binding.container.setThrottledClickHandler { onButtonClickListener?.invoke() }
        binding.actionButton.setThrottledClickHandler { onIconClickListener?.invoke() }
    }

    fun setExtended(isExtended: Boolean, withAnimation: Boolean = false) {
        if (withAnimation) {
            (parent as? ViewGroup)?.also { TransitionManager.beginDelayedTransition(it, transition) }
            // The icon margin is changed only on the animated path, so a call without animation
            // leaves it as it was.
            setIconMarginStart(isExtended)
        }
        setIsExtended(isExtended)
    }

    private fun setIconMarginStart(extended: Boolean) {
        val marginDimen = if (extended) extendedMarginDimen else collapsedMarginDimen
        val margin = context.getDimensionPixelSizeOrNull(marginDimen).orZero()
        val icon = binding.icon
        val params = icon.layoutParams as? ViewGroup.MarginLayoutParams
        // Logs and keeps the current margin when the icon's params do not support margins.
        if (params == null) {
            Timber.d("Unable to update LayoutParams since the class is not matching: " + icon.layoutParams)
            return
        }
        params.marginStart = margin
        // Assigning layoutParams again requests a new layout so the changed margin takes effect.
        icon.layoutParams = params
    }

    private fun setIsExtended(extended: Boolean) {
        this.extended = extended
        binding.label.isVisible = extended
        binding.actionButton.isVisible = extended
    }

    fun setImage(imageSource: ImageSource?) {
        // A null source clears the icon instead of starting a load.
        if (imageSource == null) {
            binding.icon.setImageDrawable(null)
        } else {
            val builder = ImageRequest.Builder(imageSource)
            builder.setSize(iconSize, iconSize)
            with(ImageViewExtensions) { binding.icon.load(builder.build()) }
        }
    }

    companion object {
        @DimenRes
        private val collapsedMarginDimen = R.dimen.margin100

        @DimenRes
        private val extendedMarginDimen = R.dimen.margin200
    }

}
