/*
 * Turns a list of widget view models into widget views. getItemViewType maps each model to its
 * widget type's layout id, and onCreateViewHolder maps that id back to a type for the factory.
 * Binding and the attach, detach and recycle callbacks are forwarded to the holder. Any created
 * view that is releasable is kept until releaseViews is called.
 */
package ch.blick.news.widgets.widgets.elrevan.ui.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.enums.WidgetType
import ch.blick.news.widgets.factory.WidgetViewFactory
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.WidgetViewHolder

internal class ElreVanAdapter(private val widgetViewFactory : WidgetViewFactory) : ListAdapter<WidgetViewModel, WidgetViewHolder>(ElreVanDiffUtilCallback()) {

    /**
     * Recycling does not remove entries, so this list only shrinks in releaseViews.
     */
    private val releasableViews = mutableListOf<ReleasableView>()

    override fun onBindViewHolder(holder : WidgetViewHolder, position : Int) {
        holder.bind(currentList[position]!!)
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : WidgetViewHolder {
        val view : WidgetView = widgetViewFactory.createWidget(parent.context, parent, WidgetType.findByLayoutId(viewType))
        if (view is ReleasableView) {
            releasableViews += view
        }
        return view
    }

    override fun onViewAttachedToWindow(holder : WidgetViewHolder) {
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder : WidgetViewHolder) {
        holder.onDetached()
    }

    override fun onViewRecycled(holder : WidgetViewHolder) {
        holder.onRecycled()
    }

    override fun getItemViewType(position : Int) : Int {
        return WidgetType.findByViewModel(currentList[position]).layoutId
    }

    /**
     * Releases each kept view once, then empties the list, so a second call does nothing until new
     * views are created.
     */
    fun releaseViews() {
        releasableViews.forEach { it.release() }
        releasableViews.clear()
    }
}
