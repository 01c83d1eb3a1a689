/*
 * Collects tooltip content through chained setters that return the builder: a message, a title,
 * two labelled click actions and a dismiss listener. Nothing is inflated until build(). build()
 * then inflates a fresh MaterialTooltipBinding, writes each stored value into one view, and wraps
 * the root in a PopupWindow. Setters can be called in any order, and a repeated call overwrites
 * the earlier value. Because of that, each build() call yields a new window from the current
 * state.
 */
package ch.blick.news.blickUiComponents.tooltip

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.annotation.Dimension
import androidx.annotation.StringRes
import androidx.core.view.isVisible

import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.blickUiComponents.R
import ch.blick.news.blickUiComponents.databinding.MaterialTooltipBinding

class MaterialTooltipPopupWindowBuilder(
    private val context: Context
) {
    /**
     * When width is null, build() falls back to the dimension resource.
     */
    private var width: Int? = null
    private var spannableMessage: SpannableString? = null
    private var primaryButton: TooltipButton? = null
    private var secondaryButton: TooltipButton? = null
    private var title: String? = null
    private var dismissListener: PopupWindow.OnDismissListener? = null

    /**
     * If the dimension cannot be resolved, orZero turns the result into 0 px.
     */
    @Dimension
    private fun defaultWidth(context: Context): Int {
        return context.getDimensionPixelSizeOrNull(R.dimen.materialTooltip_dialog_width).orZero()
    }

    /**
     * The format args are passed to the string lookup. A failed lookup becomes an empty string,
     * which still shows the message view, because applyMessage hides it only on null.
     */
    fun setMessageRes(@StringRes resId: Int, vararg args: Any): MaterialTooltipPopupWindowBuilder {
        return setMessage(context.getStringOrNull(resId, *args).orEmpty())
    }

    /**
     * Writes the same field as setMessage, so whichever of the two is called last decides the
     * message.
     */
    fun setSpannableMessage(spannableMessage: SpannableString): MaterialTooltipPopupWindowBuilder {
        this.spannableMessage = spannableMessage
        return this
    }

    fun setMessage(text: String): MaterialTooltipPopupWindowBuilder {
        this.spannableMessage = SpannableString(text)
        return this
    }

    /**
     * An unresolved label becomes an empty string, and applyPrimaryButton then hides the view.
     */
    fun setPrimaryButton(onClick: () -> Unit, @StringRes resId: Int): MaterialTooltipPopupWindowBuilder {
        this.primaryButton = TooltipButton(onClick, context.getStringOrNull(resId).orEmpty())
        return this
    }

    fun setOnDismissListener(listener: PopupWindow.OnDismissListener): MaterialTooltipPopupWindowBuilder {
        this.dismissListener = listener
        return this
    }

    fun setSecondaryButton(onClick: () -> Unit, @StringRes resId: Int): MaterialTooltipPopupWindowBuilder {
        this.secondaryButton = TooltipButton(onClick, context.getStringOrNull(resId).orEmpty())
        return this
    }

    /**
     * On a failed lookup the title stays null, which hides its view.
     */
    fun setTitleRes(@StringRes resId: Int, vararg args: Any): MaterialTooltipPopupWindowBuilder {
        this.title = context.getStringOrNull(resId, *args)
        return this
    }

    /**
     * The apply calls can run in any order, because each one writes a different view. The window
     * height wraps its content.
     */
    fun build(): PopupWindow {
        val binding = MaterialTooltipBinding.inflate(LayoutInflater.from(context))
        binding.applyMessage(spannableMessage)
        binding.applyTitle(title)
        binding.applyPrimaryButton(primaryButton)
        binding.applySecondaryButton(secondaryButton)

        val popupWindow = PopupWindow(binding.root, width ?: defaultWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            animationStyle = R.style.tooltip_popup_animation
            elevation = 8f
            // Touches outside the popup's bounds are delivered to it, and the listener set here
            // runs whenever the window is dismissed.
            isOutsideTouchable = true
            setOnDismissListener(dismissListener)
        }
        return popupWindow
    }

    /**
     * The primary button goes into bodyText. A null button leaves that view untouched. A blank
     * label hides the view, but the click handler is still attached. This code does not dismiss
     * the window on click.
     */
    private fun MaterialTooltipBinding.applyPrimaryButton(tooltipButton: TooltipButton?) {
        tooltipButton?.let { button ->
            this.bodyText.apply {
                isVisible = button.text.isNotBlank()
                text = button.text
                setThrottledClickHandler {
                    button.onClick()
                }
            }
        }

    }

    /**
     * The secondary button goes into actionText, with the same visibility and click rules as the
     * primary button.
     */
    private fun MaterialTooltipBinding.applySecondaryButton(tooltipButton: TooltipButton?) {
        tooltipButton?.let { button ->
            this.actionText.apply {
                isVisible = button.text.isNotBlank()
                text = button.text
                setThrottledClickHandler {
                    button.onClick()
                }
            }
        }
    }

    /**
     * The message is placed in titleText. Only null hides it, so an empty message leaves the view
     * visible.
     */
    private fun MaterialTooltipBinding.applyMessage(spannableMessage: SpannableString?) {
        titleText.apply {
            isVisible = spannableMessage != null
            text = spannableMessage
        }
    }

    /**
     * The title is placed in dismissText and is hidden when it is null, empty or whitespace only.
     */
    private fun MaterialTooltipBinding.applyTitle(title: String?) {
        dismissText.apply {
            isVisible = !title.isNullOrBlank()
            text = title
        }
    }

    class TooltipButton(val onClick: () -> Unit, val text: String)
}
