/*
 * Shows a list of widget view models in a RecyclerView. Each model's widget type supplies a layout
 * id that serves as the view type, and onCreateViewHolder maps that id back to a type for the
 * factory. Attach, detach and recycle callbacks are passed on to the holder. Holders that are
 * ReleasableView are tracked from creation so that releaseViews can free them together.
 */
package ch.blick.news.widgets.widgets.moreabout.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.enums.WidgetType
import ch.blick.news.widgets.factory.WidgetViewFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.WidgetViewHolder

class MoreAboutAdapter(private val widgetViewFactory: WidgetViewFactory) :
    ListAdapter<WidgetViewModel, WidgetViewHolder>(MoreAboutDiffUtilCallback()) {

    /**
     * Gets every ReleasableView holder created and keeps it until releaseViews runs; recycling a
     * holder does not remove it.
     */
    private val releasableViews: MutableList<ReleasableView> = mutableListOf()

    override fun getItemViewType(position: Int): Int =
        WidgetType.findByViewModel(currentList[position]).layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        return widgetViewFactory.createWidget(
            context = parent.context,
            viewGroup = parent,
            type = WidgetType.findByLayoutId(viewType),
        ).also { if (it is ReleasableView) releasableViews.add(it) }
    }

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onViewAttachedToWindow(holder: WidgetViewHolder) {
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: WidgetViewHolder) {
        holder.onDetached()
    }

    override fun onViewRecycled(holder: WidgetViewHolder) {
        holder.onRecycled()
    }

    /**
     * Releases, then clears, so a second call does nothing until new holders are created.
     */
    fun releaseViews() {
        releasableViews.forEach { it.release() }
        releasableViews.clear()
    }
}
