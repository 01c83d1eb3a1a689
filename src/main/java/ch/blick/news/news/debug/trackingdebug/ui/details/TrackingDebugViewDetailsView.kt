/*
 * Shows one tracking report as a toolbar title, a timestamp line and a list of key and value rows.
 * Nothing is drawn until setViewModel is called. That call stores the view model, wires the
 * toolbar back icon to it, and then draws the view model's layout once. Rows are only ever
 * appended, and nothing here removes earlier ones.
 */
package ch.blick.news.news.debug.trackingdebug.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.R
import ch.blick.news.news.databinding.TrackingDebugViewDetailsBinding
import ch.blick.news.news.databinding.TrackingDebugViewDetailsParameterBinding

class TrackingDebugViewDetailsView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.TrackingDebugViewDetails,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Inflates the screen's content and attaches it to this view as its parent.
    private val binding = TrackingDebugViewDetailsBinding.inflate(LayoutInflater.from(context), this)
    // Only setViewModel assigns this, and the back icon's click handler reads it, so it must be
    // set before the toolbar is wired.
    private lateinit var viewModel: TrackingDebugViewDetailsViewModel

    private fun addParameterViews(parameters: List<Layout.Parameter>) {
        // Keeps the given order, which the view model has already sorted by key.
        parameters.map(::createParameterView).forEach(binding.rootLayout::addView)
    }

    // Each parameter row is inflated into its own container so it can be added to the list
    private fun createParameterView(parameter: Layout.Parameter): View {
        // Each row gets a fresh container, and the binding attaches the row to it, so only the
        // container is returned.
        val container = ConstraintLayout(context)
        TrackingDebugViewDetailsParameterBinding
            .inflate(LayoutInflater.from(container.context), container)
            .apply { bind(parameter) }
        return container
    }

    private fun setupToolbar() {
        binding.toolbar.addLeftIcon(R.drawable.svg_back, onClick = {
            viewModel.onBackClicked()
        })
    }

    private fun setLayout(layout: Layout) {
        binding.toolbar.setTitle(title = layout.name)
        // The time string already includes its label prefix, so it is shown unchanged.
        binding.titleText.text = layout.reportTime
        addParameterViews(layout.parameters)
    }

    fun setViewModel(viewModel: TrackingDebugViewDetailsViewModel) {
        this.viewModel = viewModel
        // Order matters here: the view model is stored first, because this click handler calls
        // onBackClicked on it.
        setupToolbar()
        setLayout(this.viewModel.layout)
    }

    data class Layout(
        val name: String,
        val parameters: List<Parameter>,
        val reportTime: String,
    ) {

        data class Parameter(
            val key: String,
            val value: String,
        )
    }

    companion object {
        /**
         * A companion extension, so no view instance is needed; it fills one row's two text fields
         * from a parameter.
         */
        private fun TrackingDebugViewDetailsParameterBinding.bind(parameter: Layout.Parameter) {
            nameText.text = parameter.key
            valueText.text = parameter.value
        }
    }
}
