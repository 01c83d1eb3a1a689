package ch.blick.news.sport.ui.matchCarousel.recyclerView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.sport.ui.R

class SportMatchCarouselItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item except the last gets spacing on its end, so there is a gap between matches
        // but none after the final one.
        val spacing = parent.context.getDimensionPixelSizeOrNull(R.dimen.spacing_8).orZero()
        outRect.right = if (parent.getChildAdapterPosition(view) != state.itemCount - 1) spacing else 0
    }
}
