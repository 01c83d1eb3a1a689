/*
 * A settings row view that inflates SectionItemBinding into itself, reads its XML attributes into
 * a Layout and applies it through setLayout, which calls each setter in turn. The title, subtitle
 * and end icon are hidden whenever their content is null or blank, while the separator stays
 * visible unless turned off.
 */
package ch.blick.news.settings.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ch.blick.news.settings.ui.R
import ch.blick.news.settings.ui.databinding.SectionItemBinding

/**
 * This class displays a simple setting section.
 *
 * It displays an optional icon and separator, as well as an option title and its content on the end.
 */
class SettingsSectionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Widget_App_Settings_Item,
) : ConstraintLayout(
    context, attrs, defStyleAttr, defStyleRes
) {

    private val binding: SectionItemBinding

    init {
        // Inflated with this view as the parent; the binding must exist before setLayout because
        // every setter works through it.
        binding = SectionItemBinding.inflate(LayoutInflater.from(context), this)
        // Created from code without attributes, setLayout(null) clears every field and leaves the
        // separator showing.
        setLayout(attrs?.let(::readLayout))
    }

    private fun readLayout(attrs: AttributeSet): Layout {
        // The recycle in finally releases the typed array even if reading an attribute throws.
        val array = context.obtainStyledAttributes(attrs, R.styleable.attributes)
        try {

            return (Layout(
                icon = array.getDrawable(R.styleable.attributes_icon),
                iconEnd = array.getDrawable(R.styleable.attributes_iconEnd),
                isSeparatorVisible = array.getBoolean(R.styleable.attributes_separatorVisible, true),
                text = array.getString(R.styleable.attributes_text),
                textEnd = array.getString(R.styleable.attributes_textEnd),
            ))
        } finally {
            array.recycle()
        }
    }

    fun setIcon(icon: Drawable?) {
        // The start icon is a compound drawable on the title, so it is only seen while the title
        // is visible; null removes it.
        binding.title.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    fun setIconEnd(iconEnd: Drawable?) {
        with(binding.icon) {
            setImageDrawable(iconEnd)
            // The end icon view collapses when no drawable is given.
            isVisible = iconEnd != null
        }
    }

    fun setLayout(layout: Layout?) {
        setIcon(layout?.icon)
        // Absent a layout the separator stays visible, matching the XML default of true.
        setSeparatorVisible(layout?.isSeparatorVisible ?: true)
        setText(layout?.text)
        setIconEnd(layout?.iconEnd)
        setTextEnd(layout?.textEnd)
    }

    fun setSeparatorVisible(isVisible: Boolean) {
        binding.settingsSectionItemSeparator.isVisible = isVisible
    }

    fun setText(text: String?) {
        with(binding.title) {
            setText(text)
            // A blank string such as "  " is still set but hides the title.
            isVisible = !text.isNullOrBlank()
        }
    }

    fun setTextEnd(textEnd: String?) {
        with(binding.subtitle) {
            isVisible = !textEnd.isNullOrBlank()
            setText(textEnd)
        }
    }

    /**
     * The resource overload always shows the subtitle, with no blank check.
     */
    fun setTextEnd(@StringRes text: Int) {
        with(binding.subtitle) {
            setText(text)
            isVisible = true
        }
    }

    class Layout(
        val icon: Drawable?,
        val iconEnd: Drawable?,
        val isSeparatorVisible: Boolean,
        val text: String?,
        val textEnd: String?,
    )

    companion object
}
