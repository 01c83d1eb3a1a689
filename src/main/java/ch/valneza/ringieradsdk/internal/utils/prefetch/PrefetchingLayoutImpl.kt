package ch.valneza.ringieradsdk.internal.utils.prefetch

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.ringieradsdk.internal.misc.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * This is an implementation class with common functionality for all prefetching layout managers that prefetches ads.
 */
class PrefetchingLayoutImpl {

    private var nextRegistryIndex: Int = 0
    private var enabled: Boolean = false

    /**
     * Positions of ads that need to be pre-loaded.
     */
    private lateinit var pendingPositions: CopyOnWriteArrayList<Int>

    /**
     * The adapter position of the last child seen by the previous prefetch check.
     */
    private var lastAdapterPosition: Int = 0
    private lateinit var offsets: ConcurrentHashMap<Int, Int>

    /**
     * Returns the prefetch offset for the given position, or 0 if none is set.
     */
    private fun offsetFor(pos: Int): Int {
        return offsets[pos] ?: 0
    }

    /**
     * This method must be called from the layout manager's
     * {@link androidx.recyclerview.widget.RecyclerView.LayoutManager#collectAdjacentPrefetchPositions(int, int, RecyclerView.State, LayoutPrefetchRegistry)}
     * after the call to super.
     */
    fun prefetchAhead(
        lm: RecyclerView.LayoutManager,
        dy: Int,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry?
    ) {
        // Only forward vertical scrolling (dy > 0) triggers ad prefetch.
        if (!enabled || lm.childCount == 0 || dy <= 0) {
            return
        }
        val lastChild: View? = lm.getChildAt(lm.childCount - 1)
        val lastPosition: Int = if (lastChild != null) lm.getPosition(lastChild) else 0

        // Skips the scan when the last laid-out child is the same as at the previous check.
        if (pendingPositions.isEmpty() || lastAdapterPosition == lastPosition) {
            return // nothing to preload or no movement happened
        }

        lastAdapterPosition = lastPosition

        val iterator: Iterator<Int> = pendingPositions.iterator()
        var index: Int = 0
        while (iterator.hasNext()) {
            val pos: Int = iterator.next()
            val currentIndex: Int = index++
            if ((pos < lastPosition + 1) || (pos > lastPosition + offsetFor(pos))) {
                // The current position is not in the required range to preload
                continue
            }

            // The current position falls into the range of the current scroll position.
            // It means that we need to preload this container
            pendingPositions.removeAt(currentIndex)
            // The second argument grows with each added ad, so ads found later get a larger
            // prefetch distance.
            layoutPrefetchRegistry?.addPosition(pos, nextRegistryIndex++)

            val offset: Int = offsetFor(pos)
            if (offset > 2) {
                Logger.instance.logDebug(
                    "Prefetch: Start loading ad for position = $pos; " +
                            "current adapter position = $lastPosition; offset position = $offset."
                )
            }
            // At most one ad is scheduled per call.
            break
        }

    }
}
