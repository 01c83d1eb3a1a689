/*
 * Adds a right-hand gap after each carousel tile except the last, so the row ends without trailing
 * space.
 */
package ch.blick.news.widgets.widgets.linkCarousel.ui.recyclerview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.R

class LinkCarouselItemDecoration(private val resourcesProvider: ResourcesProvider) : RecyclerView.ItemDecoration() {

    /**
     * Resolved once, on the first offset request, and reused for every item after that.
     */
    private val spacing by lazy { resolveSpacing() }

    private fun resolveSpacing(): Int {
        return resourcesProvider.getDimension(R.dimen.spacing_xxs).orZero()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With five items, positions 0 to 3 get the gap and position 4 gets none.
        val isLast = position == state.itemCount - 1
        outRect.right = if (isLast) 0 else spacing
    }
}
