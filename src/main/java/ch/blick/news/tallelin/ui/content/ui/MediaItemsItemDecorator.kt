/*
 * Spaces out the items of a RecyclerView grid. It acts only with a GridLayoutManager; with any
 * other layout manager the default offsets stay. The offsets depend on the item's column, taken
 * from its adapter position. Items in the first row get no top gap, items in the first column no
 * left gap, items in the last column no right gap, and middle columns split the gap in half on
 * each side. The spacing dimension is read on first use and is 0 if missing.
 */
package ch.blick.news.tallelin.ui.content.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.tallelin.ui.R

internal class MediaItemsItemDecorator(context: Context): RecyclerView.ItemDecoration() {
	private val spacing by lazy { context.getDimensionPixelSizeOrNull(R.dimen.doppel_margin_small).orZero() }

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		super.getItemOffsets(outRect, view, parent, state)
		val layoutManager = parent.layoutManager as? GridLayoutManager ?: return

		val spanCount = layoutManager.spanCount
		val position = parent.getChildAdapterPosition(view)
		// Free space left in a column cell, split between the neighbouring items
		val itemSpacing = parent.measuredWidth / spanCount - spacing
		// Only the first-row test uses the row; the other rows all get the same top gap.
		val itemIsInFirstRow = position < spanCount
		val column = position % spanCount
		val itemIsInFirstColumn = column == 0
		val itemIsInLastColumn = column == spanCount - 1

		// Example: width 300, 3 spans and spacing 16 give itemSpacing 84. Column 0 gets right 84,
		// column 1 gets 42 on each side, column 2 gets left 84, and rows after the first get top
		// 84.
		outRect.apply {
			top = if (itemIsInFirstRow) 0 else itemSpacing
			// With one span, column 0 is both first and last, and the first-column branch wins:
			// left 0 and right itemSpacing.
			left = when {
				itemIsInFirstColumn -> 0
				itemIsInLastColumn -> itemSpacing
				else -> itemSpacing / 2
			}
			right = when {
				itemIsInFirstColumn -> itemSpacing
				itemIsInLastColumn -> 0
				else -> itemSpacing / 2
			}
			bottom = 0
		}
	}
}
