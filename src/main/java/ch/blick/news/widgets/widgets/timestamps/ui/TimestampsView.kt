/*
 * Binds a TimestampsViewModel's precomputed layout to the published and updated text views. Each
 * line's text wraps its date in a string resource, and visibility comes solely from the layout's
 * flags.
 */
package ch.blick.news.widgets.widgets.timestamps.ui

import android.view.View
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.TimestampsBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class TimestampsView(private val binding: TimestampsBinding) : WidgetView(binding.root) {

    override lateinit var viewModel: TimestampsViewModel

    /**
     * Passing any other WidgetViewModel type makes the cast throw a ClassCastException. The view
     * model is stored before its layout is read.
     */
    override fun bind(viewModel: WidgetViewModel) {
        (viewModel as TimestampsViewModel).let { model ->
            this.viewModel = model
            model.layout.let { layout ->
                binding.published.apply {
                    // Without date text the text is left null, and the view is then gone because
                    // the visibility flag is false whenever the date text is null.
                    text = layout.publishedAtText?.let { dateText ->
                        context.getStringOrNull(
                            R.string.widget_timestamps_published_at_text,
                            dateText
                        )
                    }
                    visibility = if (layout.isPublishedAtVisible) View.VISIBLE else View.GONE
                }
                binding.updated.apply {
                    text = layout.updatedAtText?.let { dateText ->
                        context.getStringOrNull(
                            R.string.widget_timestamps_updated_at_text,
                            dateText
                        )
                    }
                    visibility = if (layout.isUpdatedAtVisible) View.VISIBLE else View.GONE
                }
            }
        }
    }

    data class Layout(
        val isPublishedAtVisible: Boolean,
        val isUpdatedAtVisible: Boolean,
        val publishedAtText: String?,
        val updatedAtText: String?,
    )
}
