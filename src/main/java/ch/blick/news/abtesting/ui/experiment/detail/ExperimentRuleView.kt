/*
 * Shows one rule as a title and a radio group with one button per variation, and reports which
 * variation index is checked. Each button keeps its list position in its tag, so
 * checkedVariantIndex can turn the checked view id back into a position. setLayout fills the title
 * and buttons, and calling it again replaces the buttons.
 */
package ch.blick.news.abtesting.ui.experiment.detail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.abtesting.ui.databinding.ExperimentRuleViewBinding

class ExperimentRuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding: ExperimentRuleViewBinding =
        ExperimentRuleViewBinding.inflate(LayoutInflater.from(context), this)

    private val checkedRadioButtonId: Int?
        get() = binding.ruleGroup.checkedRadioButtonId.let { if (it == NO_ID) null else it }

    private fun createRadioButton(index: Int, isChecked: Boolean, name: String): RadioButton {
        return RadioButton(context).apply {
            // Each button needs its own id so RadioGroup can track which one is checked.
            id = View.generateViewId()
            this@apply.isChecked = isChecked
            text = name
            tag = index
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun populateVariations(checkedVariationIndex: Int?, variations: List<String>) {
        val ruleGroup = binding.ruleGroup
        ruleGroup.removeAllViews()
        variations.forEachIndexed { index, name ->
            val radioButton = createRadioButton(index, index == checkedVariationIndex, name)
            val layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            radioButton.setOnTouchListener { v, event -> handleTouch(radioButton, ruleGroup, v, event) }
            ruleGroup.addView(radioButton, layoutParams)
        }
    }

    // Touching an already checked button unchecks it, so no variation is forced.
    private fun handleTouch(radioButton: RadioButton, ruleGroup: RadioGroup, v: View, event: MotionEvent): Boolean {
        var consumed = false
        // Returning true consumes the press, so the button's own click handling does not check it
        // again after clearCheck; any other touch returns false and behaves normally.
        if (event.action == MotionEvent.ACTION_DOWN && radioButton.isChecked) {
            ruleGroup.clearCheck()
            consumed = true
        }
        return consumed
    }

    private fun setName(name: String) {
        binding.ruleTitle.text = name
    }

    /**
     * Example: with variations [a, b, c] and b checked, the lookup finds the second button and its
     * tag gives 1; with nothing checked the result is null.
     */
    val checkedVariantIndex: Int?
        get() = checkedRadioButtonId?.let { id ->
            (binding.ruleGroup.findViewById<RadioButton>(id))?.tag as? Int
        }

    fun setLayout(layout: Layout) {
        setName(layout.name)
        populateVariations(layout.checkedVariationIndex, layout.variations)
    }

    data class Layout(
        val checkedVariationIndex: Int?,
        val name: String,
        val variations: List<String>,
    )
}
