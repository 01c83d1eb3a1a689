/*
 * Draws a horizontal pair of left and right chevron arrows whose tint follows an Appearance read
 * from XML or set later. Construction reads the styled attribute, adds both arrows and then tints
 * them. After that, callers switch the appearance, toggle each arrow's enabled state and attach a
 * click listener to each arrow.
 */
package ch.blick.news.blickUiComponents.arrowsNavigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ch.blick.news.blickUiComponents.R

class ArrowsNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Created on first access inside init, which runs after the flags below are initialised, so
     * initLeftArrow and initRightArrow read their true defaults.
     */
    private val arrowLeftImage: ImageView by lazy { initLeftArrow() }
    private val arrowRightImage: ImageView by lazy { initRightArrow() }

    private var appearance: Appearance = Default.defaultAppearance
    private var isEnableLeft: Boolean = true
    private var isEnableRight: Boolean = true

    enum class Appearance(val id: Int) {
        AUTO(0), DARK(1);

        companion object {
            fun fromId(id: Int): Appearance {
                // Unknown ids fall back to the default, so an attribute value of 5 yields AUTO.
                return entries.firstOrNull { it.id == id } ?: Default.defaultAppearance
            }
        }
    }

    init {
        orientation = HORIZONTAL
        // Attributes are read before applyAppearance below so that an XML value overrides the
        // default tint.
        if (attrs != null) readAttributes(attrs)

        // group arrows together
        addView(arrowLeftImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(arrowRightImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        applyAppearance(appearance)
    }

    private fun initLeftArrow() = ImageView(context).apply {
        isEnabled = isEnableLeft
        setImageResource(R.drawable.ic_chevron_left)
    }

    private fun initRightArrow() = ImageView(context).apply {
        isEnabled = isEnableRight
        setImageResource(R.drawable.ic_chevron_right)
    }

    private fun applyAppearance(appearance: Appearance) {
        this.appearance = appearance
        setArrowsTintList(appearanceColorRes(appearance))
    }

    @ColorRes
    private fun appearanceColorRes(appearance: Appearance): Int {
        return when (appearance) {
            // AUTO tints the arrows black and DARK tints them white.
            Appearance.AUTO -> R.color.black
            Appearance.DARK -> R.color.white
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.ArrowsNavigationView).apply {
            try {
                appearance = Appearance.fromId(
                    getInt(
                        R.styleable.ArrowsNavigationView_arnv_appearance, 0
                    )
                )
            } finally {
                // Recycling in finally returns the TypedArray even if reading fails.
                recycle()
            }
        }
    }

    private fun setArrowsTintList(@ColorRes colorRes: Int) {
        arrowLeftImage.imageTintList = ContextCompat.getColorStateList(context, colorRes)
        arrowRightImage.imageTintList = ContextCompat.getColorStateList(context, colorRes)
    }

    fun setAppearance(appearance: Appearance) {
        // Skips re-tinting when the appearance is unchanged.
        if (this.appearance == appearance) return
        applyAppearance(appearance)
    }

    fun setArrowLeftEnabled(isEnabled: Boolean) {
        // The flag is only read when the arrow is first built; after that, the view's own enabled
        // state is what counts.
        isEnableLeft = isEnabled
        arrowLeftImage.isEnabled = isEnabled
    }

    fun setArrowRightEnabled(isEnabled: Boolean) {
        isEnableRight = isEnabled
        arrowRightImage.isEnabled = isEnabled
    }

    fun setOnArrowLeftClickListener(onClickListener: View.OnClickListener?) {
        arrowLeftImage.setOnClickListener(onClickListener)
    }

    fun setOnArrowRightClickListener(onClickListener: View.OnClickListener?) {
        arrowRightImage.setOnClickListener(onClickListener)
    }

    companion object {
        object AppearanceId

        object Default {
            val defaultAppearance = Appearance.AUTO
        }
    }

}
