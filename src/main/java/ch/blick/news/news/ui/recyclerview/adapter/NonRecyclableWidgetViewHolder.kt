/*
 * Keeps one WidgetView inside the binding's content container and forwards bind, attach and detach
 * calls to it. Until setWidget runs, or after release, currentWidget is null, so those calls do
 * nothing.
 */
package ch.blick.news.news.ui.recyclerview.adapter

import android.view.ViewGroup
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.news.databinding.NonRecyclableWidgetViewHolderBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.WidgetViewHolder

abstract class NonRecyclableWidgetViewHolder(private val binding: NonRecyclableWidgetViewHolderBinding) : WidgetViewHolder(binding.root),
    ReleasableView {

    var currentWidget: WidgetView? = null
        private set

    /**
     * Drops only the reference; the widget's view stays in the container until the next setWidget
     * clears it.
     */
    override fun release() {
        currentWidget = null
    }

    override fun onAttached() {
        currentWidget?.onAttached()
    }

    override fun onDetached() {
        currentWidget?.onDetached()
    }

    override fun onRecycled() {
        // intentionally left empty
    }

    override fun bind(viewModel: WidgetViewModel) {
        currentWidget?.let {
            it.bind(viewModel)
        }
    }

    fun getContainer(): ViewGroup {
        return binding.contentContainer
    }

    fun getWidget(): WidgetView? {
        return currentWidget
    }

    /**
     * The container is emptied first, so it only ever holds the view of the widget set last.
     */
    fun setWidget(widget: WidgetView) {
        getContainer().removeAllViews()
        currentWidget = widget
        getContainer().addView(widget.itemView)
    }

}
