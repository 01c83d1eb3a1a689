/*
 * Adds spacing around each widget item in a RecyclerView and paints behind and over it.
 * getItemOffsets asks WidgetSpacingProvider for four offsets, using the view models of the items
 * just before and after. onDraw paints RalraFen blocks with their own drawer, and other widgets
 * with a solid rectangle sized by the same offsets. onDrawOver adds the recipe and bundle
 * foregrounds. Neighbours are found by adapter position plus or minus one, resolved through
 * ConcatAdapter down to a ListAdapter's current list. Views without a widget view are skipped in
 * all three passes.
 */
package ch.blick.news.news.ui.recyclerview.itemdecoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.view.children
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ch.blick.news.news.extensions.widgetView
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenBackgroundDrawer
import ch.blick.news.news.ui.recyclerview.itemdecoration.recipe.RecipeForegroundDrawer
import ch.blick.news.news.ui.recyclerview.itemdecoration.ultraModule.UltraModuleBundleForegroundDrawer
import ch.blick.news.widgets.domain.entity.RalraFenBlock
import ch.blick.news.widgets.domain.entity.RecipeBlock
import ch.blick.news.widgets.domain.entity.UltraModuleBlock
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.bundleHeader.BundleHeaderView

class WidgetItemDecoration(
    private val ralraFenBackgroundDrawer: RalraFenBackgroundDrawer,
    private val recipeForegroundDrawer: RecipeForegroundDrawer,
    private val ultraModuleBundleForegroundDrawer: UltraModuleBundleForegroundDrawer,
    private val widgetBackgroundColorProvider: WidgetBackgroundColorProvider,
    private val widgetSpacingProvider: WidgetSpacingProvider,
) : RecyclerView.ItemDecoration() {

    /**
     * Shared across items and frames instead of being allocated inside the draw loop. Its contents
     * are only meaningful right after updateDecorationBounds.
     */
    private val decorationRect by lazy { Rect() }
    private val backgroundPaint by lazy { Paint() }

    /**
     * Grows the view by the same four offsets getItemOffsets reserves, so the color fills the gap
     * as well. Example: view (0, 100, 1080, 400) with left 16, top 24, right 16 and bottom 8 gives
     * (-16, 76, 1096, 408).
     */
    private fun updateDecorationBounds(parent: RecyclerView, view: View, widgetView: WidgetView) {
        decorationRect.set(
            view.left - getLeftSpacing(parent, view, widgetView),
            view.top - getTopSpacing(parent, view, widgetView),
            view.right + getRightSpacing(parent, view, widgetView),
            view.bottom + getBottomSpacing(parent, view, widgetView),
        )
    }

    /**
     * Only the bottom offset depends on the next item. The other three use the previous one.
     */
    private fun getBottomSpacing(parent: RecyclerView, view: View, widgetView: WidgetView): Int {
        return widgetSpacingProvider.getBottomSpacing(
            nextWidgetViewModel = getNextViewModel(parent, view),
            widgetView = widgetView,
        )
    }

    /**
     * The left offset is taken from the provider's getTopSpacing result.
     */
    private fun getLeftSpacing(parent: RecyclerView, view: View, widgetView: WidgetView): Int {
        return widgetSpacingProvider.getTopSpacing(
            previousWidgetViewModel = getPreviousViewModel(parent, view),
            widgetView = widgetView,
        )
    }

    /**
     * The right offset is taken from the provider's getTopInsetSpacing result.
     */
    private fun getRightSpacing(parent: RecyclerView, view: View, widgetView: WidgetView): Int {
        return widgetSpacingProvider.getTopInsetSpacing(
            previousWidgetViewModel = getPreviousViewModel(parent, view),
            widgetView = widgetView,
        )
    }

    private fun getTopSpacing(parent: RecyclerView, view: View, widgetView: WidgetView): Int {
        return widgetSpacingProvider.getSpacingBetween(
            previousWidgetViewModel = getPreviousViewModel(parent, view),
            widgetView = widgetView,
        )
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view whose holder yields no widget view gets no offsets from this decoration.
        val widgetView = parent.findWidgetView(view) ?: return
        outRect.set(
            getLeftSpacing(
                parent = parent,
                view = view,
                widgetView = widgetView,
            ),
            getTopSpacing(
                parent = parent,
                view = view,
                widgetView = widgetView,
            ),
            getRightSpacing(
                parent = parent,
                view = view,
                widgetView = widgetView,
            ),
            getBottomSpacing(
                parent = parent,
                view = view,
                widgetView = widgetView,
            ),
        )
    }

    // draws the cue live backgrounds and the widget background colors
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are visited. Their neighbours are still looked up by adapter
        // position, so the first visible child can have a previous view model that is off screen.
        parent.children.forEach { view ->
            val widgetView = parent.findWidgetView(view) ?: return@forEach
            // RalraFen blocks use their own drawer instead of the plain color rectangle, even when
            // the provider would return a color.
            when (val block = widgetView.getBlock()) {
                is RalraFenBlock -> {
                    ralraFenBackgroundDrawer.draw(
                        block = block,
                        canvas = c,
                        previousViewModel = getPreviousViewModel(
                            parent = parent,
                            view = view,
                        ),
                        nextViewModel = getNextViewModel(
                            parent = parent,
                            view = view,
                        ),
                        view = view,
                    )
                }

                else -> widgetBackgroundColorProvider.getBackgroundColor(widgetView.viewModel)?.let { backgroundColor ->
                    backgroundPaint.color = backgroundColor
                    // Bounds are computed only once a color exists, so items without a background
                    // trigger no spacing lookups here.
                    updateDecorationBounds(
                        parent = parent,
                        view = view,
                        widgetView = widgetView,
                    )
                    // onDraw runs before the children are drawn, so this rectangle sits behind the
                    // item view.
                    c.drawRect(decorationRect, backgroundPaint)
                }
            }
        }
        super.onDraw(c, parent, state)
    }

    /**
     * Runs after the children are drawn, so recipe and bundle decorations appear on top of the
     * item content.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children.forEach { view ->
            val widgetView = parent.findWidgetView(view) ?: return@forEach

            // draw overlays
            val block = widgetView.getBlock()
            when (block) {
                is RecipeBlock -> {
                    recipeForegroundDrawer.drawDecoration(
                        block = block,
                        canvas = c,
                        previousViewModel = getPreviousViewModel(
                            parent = parent,
                            view = view,
                        ),
                        nextViewModel = getNextViewModel(
                            parent = parent,
                            view = view,
                        ),
                        view = view,
                        widgetView = widgetView,
                    )
                }
                else -> Unit
            }
            // every widget of a bundle except its header gets the bundle foreground
            if (block is UltraModuleBlock.Bundle && widgetView !is BundleHeaderView) {
                ultraModuleBundleForegroundDrawer.drawForeground(
                    block = block,
                    canvas = c,
                    nextViewModel = getNextViewModel(
                        parent = parent,
                        view = view,
                    ),
                    previousViewModel = getPreviousViewModel(
                        parent = parent,
                        view = view,
                    ),
                    view = view,
                    widgetView = widgetView,
                )
            }
        }
        super.onDrawOver(c, parent, state)
    }

    /**
     * For the first item this asks for position -1, which isPositionValid rejects, so the result
     * is null.
     */
    private fun getPreviousViewModel(parent: RecyclerView, view: View): WidgetViewModel? {
        return parent.findWidgetViewModel(
            position = parent.getChildAdapterPosition(view) - 1,
        )
    }

    /**
     * For the last item the position equals itemCount and is rejected, so the result is null.
     */
    private fun getNextViewModel(parent: RecyclerView, view: View): WidgetViewModel? {
        return parent.findWidgetViewModel(
            position = parent.getChildAdapterPosition(view) + 1,
        )
    }

    companion object {
        private fun RecyclerView.findWidgetViewModel(position: Int): WidgetViewModel? {
            // The range check runs against the outermost adapter's itemCount before any lookup.
            return if (adapter?.isPositionValid(position) == true) {
                adapter?.findViewModelInAdapter(position)
            } else {
                null
            }
        }

        /**
         * findContainingViewHolder returns null for views that are not inside this RecyclerView,
         * and the lookup then yields null.
         */
        private fun RecyclerView.findWidgetView(view: View) = findContainingViewHolder(view)?.widgetView

        private fun RecyclerView.Adapter<*>.findViewModelInAdapter(position: Int): WidgetViewModel? {
            return when (this) {
                is ConcatAdapter -> {
                    // Maps the global position to the wrapped adapter and its local position.
                    // Example: two wrapped adapters with three items each map position 4 to the
                    // second adapter at position 1.
                    val wrapped = getWrappedAdapterAndPosition(position)
                    val innerAdapter = wrapped.first
                    val innerPosition = wrapped.second
                    // The recursion lets nested ConcatAdapters resolve down to a ListAdapter.
                    innerAdapter!!.findViewModelInAdapter(innerPosition!!)
                }
                is ListAdapter<*, *> -> this.currentList.getOrNull(position) as? WidgetViewModel
                else -> null
            }
        }

        /**
         * With an empty adapter no position is valid, so both neighbours are null.
         */
        private fun RecyclerView.Adapter<*>.isPositionValid(position: Int) = position in 0 until itemCount
    }
}
