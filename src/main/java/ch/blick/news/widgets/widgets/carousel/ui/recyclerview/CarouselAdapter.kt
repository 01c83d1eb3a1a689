/*
 * Adapts a list of widget view models for a RecyclerView: each item's view type is the layout id
 * of its WidgetType, and creation turns that id back into a type for WidgetViewFactory. New
 * holders get a fixed width from a dimension resource. Holders that are ReleasableView are kept so
 * that releaseViews can release them all at once. Attach, detach and recycle callbacks are passed
 * straight to the holder.
 */
package ch.blick.news.widgets.widgets.carousel.ui.recyclerview

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ListAdapter
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.R
import ch.blick.news.widgets.enums.WidgetType
import ch.blick.news.widgets.factory.WidgetViewFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.WidgetViewHolder

class CarouselAdapter(
    private val widgetViewFactory: WidgetViewFactory,
) : ListAdapter<WidgetViewModel, WidgetViewHolder>(CarouselDiffUtilCallback()) {

    /**
     * Holds each created holder that is a ReleasableView, from creation until releaseViews;
     * recycling a holder does not remove it.
     */
    private val releasableViews: MutableList<ReleasableView> = mutableListOf()

    private fun itemWidth(context: Context): Int {
        // Falls back to 0 px through orZero when the dimension lookup gives null.
        return context.getDimensionPixelSizeOrNull(R.dimen.widget_carousel_item_width).orZero()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        // viewType is the layoutId returned by getItemViewType, so findByLayoutId recovers the
        // WidgetType that matched the item's view model.
        return widgetViewFactory.createWidget(parent.context, parent, WidgetType.findByLayoutId(viewType))
            .also { listItem ->
                listItem.itemView.layoutParams = FrameLayout.LayoutParams(itemWidth(listItem.itemView.context), ViewGroup.LayoutParams.WRAP_CONTENT)
                (listItem as? ReleasableView)?.also { releasableViews.add(it) }
            }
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

    override fun getItemViewType(position: Int): Int {
        return WidgetType.findByViewModel(currentList[position]).layoutId
    }

    override fun onViewRecycled(holder: WidgetViewHolder) {
        holder.onRecycled()
    }

    /**
     * Releases each tracked view once and then empties the list, so a second call does nothing
     * until new holders are created.
     */
    fun releaseViews() {
        releasableViews.forEach {
            it.release()
        }
        releasableViews.clear()
    }
}
