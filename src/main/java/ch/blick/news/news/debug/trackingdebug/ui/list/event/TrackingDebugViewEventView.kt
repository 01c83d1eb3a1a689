/*
 * Shows one tracking debug event as a list row. The view model supplies a prebuilt Layout of three
 * strings, which are written into the inflated text views, and a throttled click on the whole row
 * is sent back to the view model.
 */
package ch.blick.news.news.debug.trackingdebug.ui.list.event

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.news.R
import ch.blick.news.news.databinding.TrackingDebugViewEventBinding

class TrackingDebugViewEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.BluEpic_TrackingDebug_View_Event
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding: TrackingDebugViewEventBinding
    private var viewModel: TrackingDebugViewEventViewModel? = null

    init {
        // Inflating with attachToRoot set to true places the layout's children under this view, so
        // binding to this view finds them.
        LayoutInflater.from(context).inflate(R.layout.tracking_debug_view_event, this, true)
        binding = TrackingDebugViewEventBinding.bind(this)
    }

    data class Layout(
        val name: String,
        val number: String,
        val reportTime: String
    )

    fun setViewModel(viewModel: TrackingDebugViewEventViewModel) {
        this.viewModel = viewModel
        setLayout(viewModel.layout)

        /**
         * The lambda captures the parameter, not the field, so each click goes to the view model
         * passed in this call.
         */
        this.setThrottledClickHandler { viewModel.emitClick() }
    }

    private fun setLayout(layout: Layout) {
        binding.timeText.text = layout.number
        binding.nameText.text = layout.name
        binding.detailText.text = layout.reportTime
    }
}
