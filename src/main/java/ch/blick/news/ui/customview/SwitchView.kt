/*
 * Shows a toggle row with optional title, subtitle and message texts, where a tap on the whole row
 * flips the checked state rather than a tap on the inner switch. Each text setter also shows or
 * hides its view depending on whether the value is blank. All three texts start hidden until XML
 * attributes or callers set them. A debounced click listener inverts the state and reports the new
 * value, together with the view id, to onToggleClickListener. subscribeChecked lets a stream set
 * the state without calling that listener.
 */
package ch.blick.news.ui.customview

import customviewbinding.ViewSwitchBinding
import logging.ErrorLogger
import subscriptions.StreamSubscription
import streams.EventStream
import extensions.setDebouncedOnClickListener

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import androidx.core.view.isVisible

import ch.blick.news.R

class SwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSwitchBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null or blank title hides the text view, and any other value shows it; subtitle and
     * message follow the same rule.
     */
    var title: String?
        get() = binding.switchTitleText.text?.toString()
        set(value) {
            binding.switchTitleText.text = value
            titleVisible = !value.isNullOrBlank()
        }

    var subtitle: String?
        get() = binding.switchSubtitleText.text?.toString()
        set(value) {
            binding.switchSubtitleText.text = value
            subtitleVisible = !value.isNullOrBlank()
        }

    var message: String?
        get() = binding.switchMessageText.text?.toString()
        set(value) {
            binding.switchMessageText.text = value
            messageVisible = !value.isNullOrBlank()
        }

    /**
     * Receives the new checked state and this view's id after each tap; neither setChecked nor
     * subscribeChecked calls it.
     */
    var onToggleClickListener: Function2<Boolean, Int, Unit>? = null

    val isChecked: Boolean
        get() = binding.switchMaterial.isChecked

    fun setChecked(value: Boolean) {
        binding.switchMaterial.isChecked = value
    }

    /**
     * Changes only visibility, so the text stays as it was set.
     */
    var titleVisible: Boolean
        set(value) {
            binding.switchTitleText.isVisible = value
        }
        get() = binding.switchTitleText.isVisible

    var subtitleVisible: Boolean
        set(value) {
            binding.switchSubtitleText.isVisible = value
        }
        get() = binding.switchSubtitleText.isVisible

    /**
     * Besides the view's enabled flag, this blocks taps and focus and dims the switch to half
     * opacity.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        isFocusable = enabled
        isClickable = enabled
        binding.switchMaterial.alpha = if (enabled) 1f else 0.5f
    }

    var messageVisible: Boolean
        set(value) {
            binding.switchMessageText.isVisible = value
        }
        get() = binding.switchMessageText.isVisible

    init {
        messageVisible = false
        subtitleVisible = false
        titleVisible = false
        // The inner switch takes no clicks or focus, so every toggle goes through this view's
        // listener.
        binding.switchMaterial.isClickable = false
        binding.switchMaterial.isFocusable = false
        isClickable = true
        isFocusable = true

        // Attributes are read after the texts are hidden, so a text from XML shows only if it is
        // not blank.
        attrs?.let { readAttributes(it) }

        setDebouncedOnClickListener(500L) {
            // The new state is derived before it is applied, so the listener receives the state
            // after the toggle.
            val checked = !isChecked
            setChecked(checked)
            onToggleClickListener?.invoke(checked, id)
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        // Reads indices 0, 1 and 2 of the SwitchView styleable as message, subtitle and title; use
        // recycles the typed array afterwards.
        context.obtainStyledAttributes(attrs, R.styleable.SwitchView).use {
            message = it.getString(0)
            subtitle = it.getString(1)
            title = it.getString(2)
        }
    }

    fun subscribeChecked(isCheckedObservable: EventStream<Boolean>): StreamSubscription {
        // Each value from the stream sets the switch without invoking onToggleClickListener, and
        // stream errors go to ErrorLogger.e.
        return isCheckedObservable.subscribe(
            { setChecked(it) },
            ErrorLogger::e
        )
    }

    companion object
}
