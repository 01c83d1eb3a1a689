/*
 * Turns a list of WidgetViewModel items into RecyclerView holders in one of two ways: a WidgetView
 * cached per label and placed inside a non-recyclable holder, or a widget from the factory that
 * serves as the holder itself. getItemViewType encodes the widget type ordinal, shifted by the
 * number of enum entries for video widgets, and onCreateViewHolder decodes it with a modulo and
 * gives shifted types a night-mode context. Cached views in widgetViewsById and releasable holders
 * in releasableViews stay alive until releaseAll or releaseWidgetsByIds releases them.
 * onCurrentListChanged reports items with new labels to the listener.
 */
package ch.blick.news.news.ui.recyclerview.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ch.blick.news.base.extensions.withNightModeEnabled
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.news.data.blu.provider.WidgetStyleProvider
import ch.blick.news.widgets.config.WidgetUiConfiguration
import ch.blick.news.widgets.enums.WidgetType
import ch.blick.news.widgets.factory.WidgetViewFactory
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.WidgetViewHolder

internal class WidgetAdapter(
    private val nonRecyclableViewHolderFactory: NonRecyclableWidgetViewHolderFactory,
    private val widgetStyleProvider: WidgetStyleProvider,
    private val widgetViewFactory: WidgetViewFactory,
) : ListAdapter<WidgetViewModel, WidgetViewHolder>(
    WidgetDiffUtilItemCallback(),
) {

    /**
     * Holders from onCreateViewHolder that implement ReleasableView; only releaseAll releases and
     * clears them.
     */
    private val releasableViews = mutableListOf<ReleasableView>()
    /**
     * Keyed by item label, so a widget view outlives holder rebinding; bind runs only when the
     * view is first created, so a later item with the same label reuses the view without another
     * bind call.
     */
    private val widgetViewsById = mutableMapOf<String, WidgetView>()
    /**
     * The night-mode context is built from the first parent context seen and then reused for every
     * styled holder.
     */
    private var cachedContext: Context? = null
    private var onListChangedListener: OnListChangedListener? = null

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        val item = getItem(position)

        // Non-recyclable holders get a shared widget view; every other holder binds the item
        // itself.
        if (holder is NonRecyclableWidgetViewHolder) {
            // get the cached widget view for this item or create one
            val widgetView = widgetViewsById[item.label] ?: run {
                // create a new widget object, add it to the map and bind it to the item
                val widget = widgetViewFactory.createWidget(
                    context = holder.getContainer().context,
                    viewGroup = holder.getContainer(),
                    type = WidgetType.findByViewModel(item),
                )
                // Cached before binding, so any later position with this label gets this same
                // instance.
                widgetViewsById[item.label] = widget
                widget.bind(viewModel = item)
                widget
            }

            // remove from old parent to be able to add to another one
            val viewParent = widgetView.itemView.parent
            // A cached view may still sit in another holder's container; removeAllViews empties
            // that whole parent, not just this view, so it can be added here.
            if (viewParent is ViewGroup) {
                viewParent.removeAllViews()
            }

            // set widget to a holder
            holder.setWidget(widget = widgetView)
        } else {
            // Holders produced by the widget factory bind the model directly and are recycled
            // normally.
            holder.bind(item)
        }
    }

    /**
     * The first call decides the context; later calls return the cached one, whatever context they
     * pass.
     */
    private fun resolveContext(context: Context): Context =
        cachedContext ?: context.withNightModeEnabled().also { cachedContext = it }

    // view types past the enum range mark widgets that need the styled context
    private fun isStyledViewType(viewType: Int) = viewType >= WidgetType.entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        // With N enum entries, view type N+3 decodes to entry 3 with the styled context, and 3
        // decodes to entry 3 with the parent's context.
        val widgetType = WidgetType.entries[viewType % WidgetType.entries.size]
        val context = if (isStyledViewType(viewType)) {
            resolveContext(parent.context)
        } else {
            parent.context
        }
        // Supported types get a container holder that receives a cached view at bind time; other
        // types use the created widget itself as the holder.
        return if (widgetType in WidgetUiConfiguration.supportedWidgetTypes) {
            nonRecyclableViewHolderFactory.create(
                context = context,
                parent = parent,
                widgetType = widgetType,
            )
        } else {
            widgetViewFactory.createWidget(
                context = context,
                viewGroup = parent,
                type = widgetType,
            )
        }.also { holder ->
            if (holder is ReleasableView) {
                // Tracked so releaseAll can free holders that never went into widgetViewsById.
                releasableViews.add(holder)
            }
        }
    }

    /**
     * Attach, detach and recycle callbacks are forwarded unchanged to the holder.
     */
    override fun onViewAttachedToWindow(holder: WidgetViewHolder) {
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: WidgetViewHolder) {
        holder.onDetached()
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val widgetType = WidgetType.findByViewModel(item)
        val isVideoWidget = widgetStyleProvider.isVideoWidget(item)

        // With 10 entries, a video widget of ordinal 4 becomes type 14 and a non-video one 4; this
        // must stay matched with the decoding in onCreateViewHolder.
        return if (isVideoWidget) {
            WidgetType.entries.size + widgetType.ordinal
        } else {
            widgetType.ordinal
        }
    }

    override fun onViewRecycled(holder: WidgetViewHolder) {
        holder.onRecycled()
    }

    override fun onCurrentListChanged(
        previousList: MutableList<WidgetViewModel>,
        currentList: MutableList<WidgetViewModel>,
    ) {
        onListChangedListener?.let {
            // Only labels are compared, so removed or reordered items are never reported, and the
            // sets are built only when a listener is set.
            val prevIds = previousList.map { item -> item.label }.toSet()
            val insertedWidgets = currentList.filter { item -> item.label !in prevIds }
            // The listener fires only when at least one label is absent from the previous list.
            if (insertedWidgets.isNotEmpty()) {
                it.onWidgetsInserted(
                    insertedWidgetViewModels = insertedWidgets,
                    widgetViewModels = currentList,
                )
            }
        }
    }

    fun setOnListChangedListener(listener: OnListChangedListener?) {
        onListChangedListener = listener
    }

    fun releaseAll() {
        // Cleared first so the adapter reports no more insertions until a new listener is set.
        onListChangedListener = null
        // Cached widget views are released and dropped, then the tracked holders, so the next bind
        // builds fresh views.
        widgetViewsById.values.filterIsInstance<ReleasableView>().forEach { releasableView ->
            releasableView.release()
        }
        widgetViewsById.clear()
        releasableViews.forEach { releasableView ->
            releasableView.release()
        }
        releasableViews.clear()
    }

    fun releaseWidgetsByIds(widgetIds: List<String>) {
        // Unknown ids map to null and are dropped by filterIsInstance; removal from the map makes
        // the next bind for that label create and bind a new view.
        widgetIds.map { widgetViewsById[it] }
            .filterIsInstance<ReleasableView>()
            .forEach { releasableView ->
                releasableView.release()
            }
        widgetIds.forEach { widgetViewsById.remove(it) }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnListChangedListener {
        fun onWidgetsInserted(
            insertedWidgetViewModels: List<WidgetViewModel>,
            widgetViewModels: List<WidgetViewModel>,
        )
    }
}
