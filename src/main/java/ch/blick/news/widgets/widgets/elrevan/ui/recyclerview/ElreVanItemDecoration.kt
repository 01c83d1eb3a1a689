/*
 * Adds item offsets in this list: every item gets the same left and right inset, and only items at
 * odd adapter positions get a top inset.
 */
package ch.blick.news.widgets.widgets.elrevan.ui.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.R

internal class ElreVanItemDecoration(private val resourcesProvider : ResourcesProvider) : RecyclerView.ItemDecoration() {

    /**
     * Both dimensions are read from resources once, on the first getItemOffsets call.
     */
    private val sideSpacing by lazy { resourcesProvider.getDimension(R.dimen.widget_spacing_regular).orZero() }
    private val topSpacing by lazy { resourcesProvider.getDimension(R.dimen.margin_medium).orZero() }

    override fun getItemOffsets(outRect : Rect, view : View, parent : RecyclerView, state : RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Positions 0 and 2 get a top of 0, and position 3 gets topSpacing. A view without a
        // position reports -1, and -1 % 2 is -1, so it gets the top inset too.
        val isLeftSide = position % 2 == 0

        outRect.left = sideSpacing
        outRect.right = sideSpacing
        // Only items at odd positions get a top offset
        outRect.top = if (!isLeftSide) topSpacing else 0
    }
}
