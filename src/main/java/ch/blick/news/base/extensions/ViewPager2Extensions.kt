/*
 * Finds a ViewPager2 page's ViewHolder through the RecyclerView that ViewPager2 holds as its first
 * child.
 */
package ch.blick.news.base.extensions

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.getViewHolderAt(position: Int): RecyclerView.ViewHolder? {
    // Null if that child is not a RecyclerView, and also for positions that are not currently laid
    // out.
    val recyclerView = getChildAt(0) as? RecyclerView ?: return null
    return recyclerView.findViewHolderForAdapterPosition(position)
}
