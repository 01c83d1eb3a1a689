/*
 * Shows an icon that can be highlighted with an animated dotted circle and a text label. XML
 * attributes are read once into fields, then the init block pushes every field through its public
 * setter, so XML and code reach the child views the same way. highlightVisible is kept apart from
 * what is currently shown, so changing the whole view's visibility can pause and resume the
 * highlight.
 */
package ch.blick.news.blickUiComponents.highlightableIcon

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setImageResIdOrClear
import ch.blick.news.blickUiComponents.R
import ch.blick.news.blickUiComponents.databinding.HighlightableIconViewBinding

import timber.log.Timber

class HighlightableIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    @DrawableRes
    private var iconResId: Int? = null

    @ColorInt
    private var iconColor: Int = Color.BLACK
    private var circleSize: Int = 0
    /**
     * Lazy so the dimension is only resolved when readAttributes needs a fallback; without
     * attributes circleSize stays 0 and that 0 is applied as the image's width and height.
     */
    private val circleSizeDefault by lazy {
        context.getDimensionPixelSizeOrNull(R.dimen.backgroundRound52).orZero()
    }

    @ColorInt
    private var highlightColor: Int = Color.BLACK
    private var highlightText: String? = null
    /**
     * Remembers the requested highlight state regardless of whether the view is shown;
     * setVisibility reads it to decide whether the highlight must follow the view's visibility.
     */
    private var highlightVisible = false

    /**
     * Declared above the init block so it is inflated before init calls the setters that touch its
     * children, since Kotlin runs initializers and init blocks in textual order.
     */
    private val binding: HighlightableIconViewBinding =
        HighlightableIconViewBinding.inflate(LayoutInflater.from(context), this)

    private fun readAttributes(attrs: AttributeSet) {
        // Indices into R.styleable.HighlightableIconView
        context.obtainStyledAttributes(attrs, R.styleable.HighlightableIconView).apply {
            try {
                // Indices are positions in the styleable array: the icon drawable comes from index
                // 3 and its colour from index 4. A missing size falls back to circleSizeDefault.
                circleSize = getDimensionPixelSize(0, circleSizeDefault)
                highlightColor = getColor(1, Color.BLACK)
                highlightText = getString(2)
                iconColor = getColor(4, Color.BLACK)
                iconResId = getResourceId(3, 0)
            } finally {
                // Recycling in finally releases the typed array even if one of the reads throws.
                recycle()
            }
        }
    }

    /**
     * Text and dotted circle are toggled together, and the dash animation is started when showing
     * and cancelled when hiding.
     */
    private fun setHighlightVisibleInternal(isVisible: Boolean) {
        binding.highlightableIconText.isVisible = isVisible
        binding.highlightableIconDottedCircle.isVisible = isVisible
        if (isVisible) {
            binding.highlightableIconDottedCircle.startAnimation()
        } else {
            binding.highlightableIconDottedCircle.cancelAnimation()
        }
    }

    /**
     * Only when a highlight was requested does visibility drive it: VISIBLE restarts the
     * animation, INVISIBLE or GONE hides text and circle and cancels it. highlightVisible is left
     * untouched, so showing the view again resumes the highlight.
     */
    override fun setVisibility(visibility: Int) {
        if (highlightVisible) setHighlightVisibleInternal(visibility == VISIBLE)
        super.setVisibility(visibility)
    }

    fun setHighlightVisible(isVisible: Boolean) {
        highlightVisible = isVisible
        setHighlightVisibleInternal(isVisible)
    }

    fun setHighlightColor(@ColorInt color: Int) {
        this.highlightColor = color

        binding.highlightableIconDottedCircle.setDashColor(color)

        binding.highlightableIconText.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setHighlightText(text: String?) {
        this.highlightText = text

        binding.highlightableIconText.text = text
    }

    fun setHighlightText(@StringRes textResId: Int) {
        setHighlightText(context.getStringOrNull(textResId))
    }

    fun setCircleSize(@Dimension circleSize: Int) {
        this.circleSize = circleSize
        binding.highlightableIconImage.apply {
            // Null or non-ConstraintLayout params are logged and the method returns early, after
            // circleSize was already stored. Assigning layoutParams back is what makes the new
            // size take effect.
            layoutParams = (layoutParams as? ConstraintLayout.LayoutParams ?: run {
                Timber.e("Unable to update LayoutParams since the class is not matching: $layoutParams")
                return
            }).apply {
                width = circleSize
                height = circleSize
            }
        }
    }

    fun setIconColor(@ColorInt color: Int) {
        this.iconColor = color
        binding.highlightableIconImage.imageTintList = ColorStateList.valueOf(color)
    }

    fun setIconColorResId(@ColorRes colorResId: Int?) {
        // A null id and a colour that getColorOrNull cannot resolve both end in black.
        setIconColor(colorResId?.let {
            context.getColorOrNull(it)
        } ?: Color.BLACK)
    }

    fun setIconResId(@DrawableRes iconResId: Int?) {
        this.iconResId = iconResId
        binding.highlightableIconImage.setImageResIdOrClear(iconResId)
    }

    /**
     * isVisible goes through setVisibility first, while highlightVisible still holds its old
     * value; setHighlightVisible then settles the highlight. Example: isVisible=false with
     * isHighlightVisible=true calls setHighlightVisible(false), hiding the highlight and
     * cancelling its animation.
     */
    fun setLayout(layout: Layout) {
        isVisible = layout.isVisible
        setIconResId(layout.iconResId)
        setIconColorResId(layout.iconColorResId)
        setHighlightVisible(layout.isHighlightVisible && layout.isVisible)

    }

    companion object {}

    /**
     * The setters run even without attrs, so the defaults (size 0, black colours, null text and
     * icon) still reach the child views.
     */
    init {
        attrs?.let(::readAttributes)
        setCircleSize(circleSize)
        setHighlightColor(highlightColor)
        setHighlightText(highlightText)
        setIconColor(iconColor)
        setIconResId(iconResId)
    }

    /**
     * State that setLayout applies at once; the highlight is only shown when isVisible is also
     * true.
     */
    data class Layout(
        @ColorRes
        val iconColorResId: Int?,
        @DrawableRes
        val iconResId: Int?,
        val isHighlightVisible: Boolean,
        val isVisible: Boolean
    )

}
