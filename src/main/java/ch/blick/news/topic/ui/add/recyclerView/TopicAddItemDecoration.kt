/*
 * Adds vertical space above competition headers in the topic add list, reading each view's type
 * from the adapter at its position; entity rows and views without a type get no top offset.
 */
package ch.blick.news.topic.ui.add.recyclerView

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.topic.R

class TopicAddItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private val spacing by lazy {
        context.getDimensionPixelSizeOrNull(R.dimen.space).orZero()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position yield NO_POSITION; the check keeps the adapter from being
        // asked about position -1 and leaves viewType null.
        val viewType = if (position != RecyclerView.NO_POSITION) parent.adapter?.getItemViewType(position) else null

        // Space above every competition header except the first item
        when (viewType) {
            TopicAddAdapter.Companion.ItemViewType.HEADER -> {
                // The list starts flush: with headers at positions 0 and 5, the first gets 0 and
                // the second gets spacing.
                if (position == 0) {
                    outRect.top = 0
                } else {
                    outRect.top = spacing
                }
            }
            TopicAddAdapter.Companion.ItemViewType.ENTITY -> outRect.top = 0
            else -> outRect.top = 0
        }
    }
}
