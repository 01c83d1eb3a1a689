/*
 * Adds spacing to the right of every list item except the last, using a dimension read once from
 * resources on first use.
 */
package ch.blick.news.widgets.widgets.solroria.ui.recyclerview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.R

class SolroRiaItemDecoration(
    private val resourcesProvider: ResourcesProvider,
) : RecyclerView.ItemDecoration() {

    private val spacing by lazy { resourcesProvider.getDimension(R.dimen.SolroRiaListEncoreMargin).orZero() }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        // With 3 items, positions 0 and 1 get the spacing on their right and position 2 gets 0, so
        // no gap trails the final item.
        val isLast = itemPosition == itemCount - 1
        outRect.right = if (isLast) 0 else spacing
    }
}
