/*
 * Snaps a horizontally scrolling RecyclerView so that a child whose adapter position is a multiple
 * of snapBlockSize lines up with the start padding edge. findSnapView picks the closest such
 * attached child, measured through a cached horizontal OrientationHelper.
 * calculateDistanceToFinalSnap then turns that child into a scroll offset on the x axis only.
 */
package ch.blick.news.blickUiComponents.recyclerView

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import timber.log.Timber

/**
 * snapBlockSize is used as a modulo divisor, so a value of zero throws ArithmeticException as soon
 * as a child is checked.
 */
class StartSnapHelper(
    private val snapBlockSize: Int
) : LinearSnapHelper() {

    private var orientationHelper: OrientationHelper? = null

    private fun distanceToStart(layoutManager: RecyclerView.LayoutManager,  targetView: View): Int {
        val helper = getOrientationHelper(layoutManager)
        // Gives the offset along x from the start padding edge to the child's decorated start; for
        // example, a start of 40 with padding 16 gives 24.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
    }

    private fun findAlignedSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val firstChild = layoutManager.getChildCount()
        if (firstChild == 0) {
            Timber.w("Unable to find a snap view, because layout manager does not have children.")
            return null
        }
        var result: View? = null
        var currentMinimumDistance = Integer.MAX_VALUE
        for (i in 0..<firstChild) {
            val child: View = layoutManager.getChildAt(i) ?: continue
            val distance = abs(distanceToStart(layoutManager, child))
            val adapterPosition = layoutManager.getPosition(child)
            // With snapBlockSize 3, only positions 0, 3, 6 and so on compete; if none of them is
            // attached, the result stays null and no snap happens.
            if (distance < currentMinimumDistance && adapterPosition % snapBlockSize == 0) {
                currentMinimumDistance = distance
                result = child
            }
        }
        return result
    }

    private fun findLastCompletelyVisiblePosition(layoutManager: RecyclerView.LayoutManager): Int? {
        return (layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()
    }

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // The helper is rebuilt only when a different layout manager is passed in.
        if (orientationHelper == null || orientationHelper!!.getLayoutManager() != layoutManager) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }

        return orientationHelper!!
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager,  targetView: View): IntArray {
        return intArrayOf(
            distanceToStart(layoutManager, targetView),
            0
        )
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val lastVisiblePosition = findLastCompletelyVisiblePosition(layoutManager)
        val lastAdapterPosition = layoutManager.getItemCount() - 1

        // When the last item is fully shown, null means no snap, so the list is left at its end.
        // An empty adapter gives -1 on both sides and also lands here.
        if (lastVisiblePosition != null && lastVisiblePosition == lastAdapterPosition) {
            return null
        }

        return findAlignedSnapView(layoutManager)
    }

}
