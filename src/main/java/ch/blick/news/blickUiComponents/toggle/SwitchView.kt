/*
 * A settings-style row with a title, a subtitle, a separator and a switch, in which the whole row
 * rather than the switch takes clicks. Each click flips the switch and reports the new state and
 * the view id to the toggle listener. Programmatic changes through setChecked or subscribeChecked
 * update the switch without calling the listener. Title and subtitle start hidden and appear only
 * when given non-blank text. The separator, subtitle and title can be set from XML attributes.
 */
package ch.blick.news.blickUiComponents.toggle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.blickUiComponents.R
import ch.blick.news.blickUiComponents.databinding.ViewSwitchBinding
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class SwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSwitchBinding

    private var toggleListener: ((Boolean, Int) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_switch, this)
        val __binding = ViewSwitchBinding.bind(this)
        binding = __binding
        // Both labels start hidden; setTitle and setSubtitle show them only for non-blank text.
        setSubtitleVisible(false)
        setTitleVisible(false)

        // The inner switch cannot take clicks itself, so a tap reaches only the row handler and
        // toggles once.
        __binding.switchControl.isClickable = false
        __binding.switchControl.isFocusable = false

        isClickable = true
        isFocusable = true

        attrs?.let {
            val attributes = getContext().obtainStyledAttributes(it, R.styleable.SwitchView)
            try {
                // Attributes are read by position within the styleable, so indexes 0–2 must match
                // its order. The separator defaults to visible.
                setSeparatorVisible(attributes.getBoolean(0, true))
                setSubtitle(attributes.getString(1))
                setTitle(attributes.getString(2))
            } finally {
                attributes.recycle()
            }
        }

        // The whole row toggles the switch and reports the new state
        setThrottledClickHandler(500L) {
            // The new state is derived from the switch's current state, so a programmatic change
            // made between clicks is respected.
            val checked = !isChecked
            setChecked(checked)
            toggleListener?.invoke(checked, id)
        }
    }

    val title: String?
        get() = binding.switchTitleText.text?.toString()
    val subtitle: String?
        get() = binding.switchSubtitleText.text?.toString()

    /**
     * Each emitted value is applied without notifying the toggle listener, and errors are logged.
     * The caller must dispose the returned Disposable, and emissions should arrive on the main
     * thread because they touch a view.
     */
    fun subscribeChecked(isCheckedObservable: Observable<Boolean>): Disposable =
        isCheckedObservable
            .subscribe(::setChecked, Timber::e)

    fun setChecked(value: Boolean) {
        return binding.switchControl.setChecked(value)
    }

    /**
     * Disabling also makes the row non-clickable, so the click handler cannot fire, and the switch
     * is dimmed to half opacity.
     */
    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        this.isFocusable = isEnabled
        this.isClickable = isEnabled
        binding.switchControl.alpha = if (isEnabled) 1f else 0.5f
    }

    fun setOnToggleClickListener(onToggleClickListener: ((Boolean, Int) -> Unit)?) {
        toggleListener = onToggleClickListener
    }

    fun setSeparatorVisible(value: Boolean) {
        binding.switchSeparator.isVisible = value
    }

    fun setSubtitle(value: String?) {
        binding.switchSubtitleText.text = value
        setSubtitleVisible(!value.isNullOrBlank())
    }

    fun setSubtitleVisible(value: Boolean) {
        binding.switchSubtitleText.isVisible = value
    }

    fun setTitle(value: String?) {
        binding.switchTitleText.text = value
        setTitleVisible(!value.isNullOrBlank())
    }

    fun setTitleVisible(value: Boolean) {
        binding.switchTitleText.isVisible = value
    }

    /**
     * Read live from the switch, so it reflects both clicks and programmatic changes.
     */
    val isChecked: Boolean
        get() = binding.switchControl.isChecked

    companion object
}
