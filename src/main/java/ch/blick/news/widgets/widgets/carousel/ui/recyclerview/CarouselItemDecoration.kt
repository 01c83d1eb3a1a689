package ch.blick.news.widgets.widgets.carousel.ui.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.R

/**
 * Spacing goes only on the right of every item but the last column, so the edges stay flush.
 * rowsCount must not be 0.
 */
class CarouselItemDecoration(private val rowsCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val isLastColumn = itemPosition / rowsCount == (state.itemCount - 1) / rowsCount
        outRect.right = if (isLastColumn) {
            0
        } else {
            view.context.getDimensionPixelSizeOrNull(R.dimen.space_small).orZero()
        }
    }
}
