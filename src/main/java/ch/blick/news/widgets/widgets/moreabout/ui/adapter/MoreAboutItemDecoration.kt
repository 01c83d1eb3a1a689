/*
 * Adds equal left and right spacing to every More About item, and adds top spacing only to items
 * whose adapter position is odd. Both sizes are read from dimension resources.
 */
package ch.blick.news.widgets.widgets.moreabout.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.annotation.Dimension
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.R

class MoreAboutItemDecoration(
    private val resourcesProvider: ResourcesProvider,
) : RecyclerView.ItemDecoration() {

    /**
     * Lazy, so each dimension is resolved once, on the first getItemOffsets call, and reused for
     * every later item.
     */
    private val sideSpacing by lazy { resolveSideSpacing() }
    private val topSpacing by lazy { resolveTopSpacing() }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
    ) {
        // For position 3, 3 % 2 is 1, so it gets topSpacing. A view with no adapter position
        // reports -1, and -1 % 2 is -1, so it is treated as odd too.
        val isEvenIndex = parent.getChildAdapterPosition(view) % 2 == 0
        outRect.left = sideSpacing
        outRect.right = sideSpacing
        // Only items at odd positions get a top spacing
        outRect.top = if (isEvenIndex) 0 else topSpacing
    }

    @Dimension
    private fun resolveSideSpacing() =
        resourcesProvider.getDimension(R.dimen.more_about_section_side_spacing).orZero()

    @Dimension
    private fun resolveTopSpacing() =
        resourcesProvider.getDimension(R.dimen.more_about_section_top_spacing).orZero()
}
