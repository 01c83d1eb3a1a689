/*
 * Adds a right gap after each recommendation item except the last, reading the gap size from a
 * dimension resource.
 */
package ch.blick.news.seldato.ui.recommendations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.orZero
import ch.blick.news.seldato.R

class RecommendationsItemDecoration(private val resourcesProvider: ResourcesProvider) :
    RecyclerView.ItemDecoration() {

    /**
     * Resolved on the first offset request, then reused for every item.
     */
    private val spacing by lazy{
        resourcesProvider.getDimension(R.dimen._16spinstant).orZero()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With 5 items, position 4 gets a right offset of 0 and positions 0 to 3 get spacing.
        val itemPosition = parent.getChildAdapterPosition(view)
        // No spacing after the last item
        outRect.right = if (itemPosition == state.itemCount - 1) 0 else spacing
    }
}
