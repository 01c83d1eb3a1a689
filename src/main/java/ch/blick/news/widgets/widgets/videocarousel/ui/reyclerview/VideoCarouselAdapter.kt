/*
 * Renders each carousel entry as a widget view holder built by the widget factory and sized to
 * fixed carousel dimensions. Each item's view type is the layout id of the widget type matched to
 * its view model, and creation maps that id back to a widget type. Attach, detach and recycle
 * callbacks are forwarded to the holders. Holders that can be released are kept until releaseViews
 * is called.
 */
package ch.blick.news.widgets.widgets.videocarousel.ui.reyclerview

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

internal class VideoCarouselAdapter(
    private val widgetViewFactory: WidgetViewFactory
) : ListAdapter<WidgetViewModel, WidgetViewHolder>(VideoCarouselDiffUtilCallback()) {

    // Views that must be released when the carousel is torn down
    private val releasableViews = mutableListOf<ReleasableView>()

    /**
     * A missing dimension resolves to 0 through orZero, so the item gets zero size rather than
     * failing.
     */
    private fun getItemHeight(context: Context) =
        context.getDimensionPixelSizeOrNull(dimensionResId = R.dimen.videocarousel_item_height).orZero()

    private fun getItemWidth(context: Context) =
        context.getDimensionPixelSizeOrNull(dimensionResId = R.dimen.videocarousel_item_width).orZero()

    override fun onBindViewHolder(
        holder: WidgetViewHolder,
        position: Int
    ) {
        with(currentList[position]) {
            holder.bind(viewModel = this)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WidgetViewHolder {
        // The view type is the layout id produced by getItemViewType, so both lookups must agree
        // on the same WidgetType.
        val widgetViewHolder = widgetViewFactory.createWidget(
            context = parent.context,
            viewGroup = parent,
            type = WidgetType.findByLayoutId(layoutId = viewType)
        )
        // Overrides whatever layout params the factory set, giving every item the same fixed width
        // and height.
        widgetViewHolder.itemView.layoutParams = FrameLayout.LayoutParams(
            getItemWidth(context = widgetViewHolder.itemView.context),
            getItemHeight(context = widgetViewHolder.itemView.context)
        )
        // Only holders created here are tracked, so releasing covers each holder the adapter ever
        // built, whether bound, recycled or idle.
        if (widgetViewHolder is ReleasableView) {
            releasableViews.add(widgetViewHolder)
        }
        return widgetViewHolder
    }

    override fun onViewAttachedToWindow(holder: WidgetViewHolder) {
        holder.onAttached()
    }

    override fun getItemViewType(position: Int) = WidgetType.findByViewModel(viewModel = currentList[position]).layoutId

    override fun onViewDetachedFromWindow(holder: WidgetViewHolder) {
        holder.onDetached()
    }

    override fun onViewRecycled(holder: WidgetViewHolder) {
        holder.onRecycled()
    }

    /**
     * Releases every tracked holder once and empties the list, so a second call does nothing until
     * new holders are created.
     */
    fun releaseViews() {
        releasableViews.forEach { it.release() }
        releasableViews.clear()
    }
}
