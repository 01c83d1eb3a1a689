/*
 * A settings row that pairs a switch with two text lines, inflated from a layout and bound by
 * hand. Construction inflates the layout into this view, looks up the three children, then applies
 * the optional XML description and title attributes through the text properties. Callers then
 * drive the row through setChecked, setEnabled and the checked-change listener, each of which
 * forwards to the bound children.
 */
package ch.blick.news.topic.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ch.blick.news.topic.R
import ch.blick.news.topic.databinding.ValneBexSwitchViewBinding

class ValneBexSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: ValneBexSwitchViewBinding

    init {
        // Passing this as root attaches the inflated children directly to this layout, which is
        // what the lookups below search.
        LayoutInflater.from(context).inflate(R.layout.topic_settings_switch_view, this)
        // Binds the inflated child views, failing like generated view binding when one is absent
        val switchView = ViewBindings.findChildViewById<SwitchCompat>(this, R.id.switch_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.switch_view)
            )
        val title = ViewBindings.findChildViewById<TextView>(this, R.id.title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.title)
            )
        val subtitle = ViewBindings.findChildViewById<TextView>(this, R.id.subtitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.subtitle)
            )
        binding = ValneBexSwitchViewBinding(this, switchView, title, subtitle)

        // Runs only after binding is assigned, because the property setters used by
        // applyAttributes write through it; attrs is null when the view is built from code.
        attrs?.also { applyAttributes(it) }
    }

    private fun applyAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.ValneBexSwitchView).run {
            try {
                // An attribute missing from the XML yields null, which clears the bound text.
                description = getString(R.styleable.ValneBexSwitchView_description)
                title = getString(R.styleable.ValneBexSwitchView_title)
            } finally {
                // Recycling in finally returns the styled-attribute array even when reading a
                // value throws.
                recycle()
            }
        }
    }

    var description: String?
        get() = binding.title.text?.toString()
        set(value) {
            binding.title.text = value
        }

    var title: String?
        get() = binding.subtitle.text?.toString()
        set(value) {
            binding.subtitle.text = value
        }

    fun setChecked(checked: Boolean) {
        binding.switchView.isChecked = checked
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.switchView.isEnabled = enabled
        binding.title.isEnabled = enabled
        binding.subtitle.isEnabled = enabled
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.switchView.setOnCheckedChangeListener(listener)
    }
}
