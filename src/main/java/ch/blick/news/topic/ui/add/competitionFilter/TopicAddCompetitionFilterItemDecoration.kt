/*
 * Adds horizontal gaps between competition filter items. Every item except the one at adapter
 * position 0 gets a left offset of the small_space dimension.
 */
package ch.blick.news.topic.ui.add.competitionFilter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.topic.R

class TopicAddCompetitionFilterItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Read once, on the first getItemOffsets call, and reused for every later item.
     */
    private val spacing by lazy {
        context.getDimensionPixelSizeOrNull(R.dimen.small_space).orZero()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view without an adapter position yields NO_POSITION (-1), which is not 0, so it gets
        // the spacing too.
        val position = parent.getChildAdapterPosition(view)

        // No leading space before the first filter item
        if (position == 0) {
            outRect.left = 0
        } else {
            outRect.left = spacing
        }
    }
}
