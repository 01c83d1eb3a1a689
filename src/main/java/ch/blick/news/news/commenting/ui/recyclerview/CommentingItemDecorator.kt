/*
 * Produces the RecyclerView item decoration that spaces the commenting list. A CommentCreateView
 * holder gets a large top and a medium bottom offset, while every other holder gets only the
 * medium bottom offset. Both sizes come from dimension resources passed through orZero.
 */
package ch.blick.news.news.commenting.ui.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.annotation.Dimension
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.R
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.orZero
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateView

class CommentingItemDecorator(
    private val resourcesProvider: ResourcesProvider,
) {

    /**
     * Computed by lazy on the first getItemOffsets call and then cached for the life of this
     * decorator, so the dimension lookup runs at most once per spacing.
     */
    private val topSpacing: Int by lazy(::computeTopSpacing)
    private val bottomSpacing: Int by lazy(::computeBottomSpacing)

    fun createItemDecoration() = object : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            when (parent.getChildViewHolder(view)) {
                is CommentCreateView -> {
                    outRect.top = topSpacing
                    outRect.bottom = bottomSpacing
                }
                else -> outRect.bottom = bottomSpacing
            }
        }
    }

    @VisibleForTesting
    @Dimension
    fun computeTopSpacing() = resourcesProvider.getDimension(R.dimen.margin_large).orZero()

    @VisibleForTesting
    @Dimension
    fun computeBottomSpacing() = resourcesProvider.getDimension(R.dimen.margin_medium).orZero()
}
