/*
 * Linear layout manager that first runs the standard adjacent-prefetch collection, then lets its
 * own PrefetchingLayoutImpl add at most one further position past the last laid-out child.
 */
package ch.valneza.ringieradsdk.internal.utils.prefetch

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * This is a linear layout manager that prefetches ads.
 *
 */
open class PrefetchingLinearLayoutManager : LinearLayoutManager, PrefetchingLayoutManager {

    /**
     * A separate impl per manager keeps prefetch progress per list.
     */
    private val layoutImpl: PrefetchingLayoutImpl = PrefetchingLayoutImpl()

    protected constructor(context: Context) : super(context)

    override fun collectAdjacentPrefetchPositions(
        dx: Int,
        dy: Int,
        state: RecyclerView.State?,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry?,
    ) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry)
        // Only dy is passed, so the extra step happens only when scrolling down.
        layoutImpl.prefetchAhead(this, dy, layoutPrefetchRegistry)
    }
}
