/*
 * Renders a teaser label in one TextView. setLayout applies a Layout's visibility, background,
 * leading icon, text and text color in a single pass. buildLabelText joins up to two labels and
 * gives each side its own typography span. The icon is a clock resource, a white oval whose alpha
 * an ObjectAnimator cycles, or nothing.
 */
package ch.blick.news.widgets.widgets.teaser.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import ch.blick.news.base.extensions.applyBackgroundColor
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.ui.Color
import ch.blick.news.base.ui.html.spans.TypographyCatchwordSmall1Span
import ch.blick.news.base.ui.html.spans.TypographyCatchwordSmall2Span

/**
 * Passing 0 as defStyleAttr makes the CatchwordSmall1 style the fallback, so text outside any
 * span, including the separator, uses it.
 */
class TeaserLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs, 0, R.style.Blick_Typography_CatchwordSmall1) {

    fun setLayout(layout: Layout): Unit = with(layout) {
        visibility = if (isVisible) View.VISIBLE else View.GONE

        applyBackgroundColor(backgroundColor)

        setIcon(icon)

        setText(buildLabelText(
            firstLabel = text,
            secondLabel = secondText,
        ))

        // When the resource is null or no color resolves, setTextColor is skipped and the view
        // keeps the color it already had.
        layout.textColorResId?.let { context.getColorOrNull(it) }?.let { setTextColor(it) }
    }

    /**
     * This is a when expression, so a new Icon value will not compile until it gets a branch here.
     */
    fun setIcon(icon: Icon?) = when (icon) {
        Icon.CLOCK -> setDrawableStart(R.drawable.ic_clock)
        // Each call builds a new dot and starts a new endless animator for it.
        Icon.DOT_WITH_BLINK_ANIMATION -> setDrawableStart(createBlinkingDrawable())
        null -> setDrawableStart(null)
    }

    private fun setDrawableStart(@DrawableRes drawableStartResId: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStartResId, 0, 0, 0)
    }

    private fun setDrawableStart(drawableStart: Drawable?) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, null, null, null)
    }

    // Fades the dot in and out endlessly
    private fun createBlinkingDrawable() = createDotDrawable().also { dotDrawable ->
        ObjectAnimator.ofInt(dotDrawable, "alpha", 255, 0).apply {
            // Alpha runs from 255 to 0 over 1000 ms, then back to 255, and repeats forever.
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            duration = 1000
            interpolator = AccelerateInterpolator()
        }.start()
    }

    private fun createDotDrawable() = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(android.graphics.Color.WHITE)
        // setSize sets the intrinsic size in pixels, and the intrinsic-bounds call uses that size
        // for the dot.
        val size = 24
        setSize(size, size)
    }

    private fun buildLabelText(
        firstLabel: String?,
        secondLabel: String?,
    ): Spannable? {
        // Without a first label the second one stands alone (the placeholder's run of spaces
        // included); without either the text is cleared.
        if (firstLabel.isNullOrBlank()) {
            return secondLabel?.let { SpannableString(it) }
        }

        // When the second label is blank, the first label stands alone with only the view's
        // default style.
        if (secondLabel.isNullOrBlank()) {
            return SpannableString(firstLabel)
        }

        val separator = "  |  "
        val fullText = "$firstLabel$separator$secondLabel"

        // For "Live" and "Ticker" the text is "Live  |  Ticker": Small2 covers 0 to 4 and Small1
        // covers 9 to 15, while the separator keeps the default style.
        return SpannableString(fullText).apply {
            setSpan(
                TypographyCatchwordSmall2Span(context),
                0,
                firstLabel.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            setSpan(
                TypographyCatchwordSmall1Span(context),
                firstLabel.length + separator.length,
                fullText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
    }

    companion object

    data class Layout(
        val backgroundColor: ch.blick.news.base.ui.Color?,
        val icon: Icon? = null,
        val isVisible: Boolean,
        val secondText: String? = null,
        val text: String? = null,
        @ColorRes val textColorResId: Int?,
    )
    enum class Icon {
        CLOCK,
        DOT_WITH_BLINK_ANIMATION,
    }
}
