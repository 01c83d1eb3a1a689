/*
 * Spaces carousel items that fill columns of rowsCount items in adapter order. Items outside the
 * last column get horizontal spacing on the right, and items below the first row get vertical
 * spacing on top. Both spacings come from dimension resources and fall back to 0 when missing.
 */
package ch.blick.news.widgets.widgets.videocarousel.ui.reyclerview

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.R

class VideoCarouselItemDecoration(private val rowsCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // With rowsCount 2 and 5 items, positions 0, 2 and 4 are first rows, and the last column
        // index is (5 - 1) / 2 = 2, so only position 4 gets no right spacing.
        val isFirstRow = itemPosition % rowsCount == 0
        val isLastColumn = itemPosition / rowsCount == (state.itemCount - 1) / rowsCount
        outRect.right = getHorizontalSpacing(context = view.context, isLastColumn = isLastColumn)
        outRect.top = getVerticalSpacing(context = view.context, isFirstRow = isFirstRow)
    }

    private fun getHorizontalSpacing(context: Context, isLastColumn: Boolean) = when {
        isLastColumn -> 0
        else -> context.getDimensionPixelSizeOrNull(R.dimen.videocarousel_item_horizontal_spacing).orZero()
    }

    private fun getVerticalSpacing(context: Context, isFirstRow: Boolean) = when {
        isFirstRow -> 0
        else -> context.getDimensionPixelSizeOrNull(R.dimen.videocarousel_item_vertical_spacing).orZero()
    }
}
