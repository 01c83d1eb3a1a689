/*
 * Puts a gap of the medium-small spacing dimension to the right of every carousel item except the
 * last one, so there is no trailing space after the final article.
 */
package ch.blick.news.blickUiComponents.carousel.article.recyclerview

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.blickUiComponents.R

internal class ArticleCarouselItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Resolved on the first offset query and then reused; it falls back to 0 if the dimension is
     * missing.
     */
    private val spacing: Int by lazy { context.getDimensionPixelSizeOrNull(R.dimen.layout_spacing_medium_small).orZero() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(outRect) {
            // With 5 items, positions 0 to 3 get the spacing and position 4 gets 0.
            right = if (parent.getChildAdapterPosition(view) != state.itemCount - 1) spacing else 0
        }
    }
}
