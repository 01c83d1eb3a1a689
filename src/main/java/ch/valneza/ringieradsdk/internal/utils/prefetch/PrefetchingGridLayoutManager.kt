/*
 * Grid layout manager whose adjacent-prefetch hook runs the standard grid collection first, then
 * lets its own PrefetchingLayoutImpl register at most one extra position past the last laid-out
 * child.
 */
package ch.valneza.ringieradsdk.internal.utils.prefetch

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * This is a grid layout manager that prefetches ads.
 *
 */
open class PrefetchingGridLayoutManager : GridLayoutManager, PrefetchingLayoutManager {

    /**
     * Each manager owns its own impl, so prefetch progress is never shared between lists.
     */
    private val layoutImpl: PrefetchingLayoutImpl = PrefetchingLayoutImpl()

    protected constructor(context: Context, spanCount: Int) : super(context, spanCount)

    override fun collectAdjacentPrefetchPositions(
        dx: Int,
        dy: Int,
        state: RecyclerView.State?,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry?,
    ) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry)
        // Only dy is forwarded, so horizontal scrolling never adds the extra position.
        layoutImpl.prefetchAhead(this, dy, layoutPrefetchRegistry)
    }
}
