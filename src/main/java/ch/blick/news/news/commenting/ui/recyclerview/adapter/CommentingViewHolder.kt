package ch.blick.news.news.commenting.ui.recyclerview.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder base whose recycle, bound and reset hooks do nothing unless subclasses override them.
 */
abstract class CommentingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun onRecycled() {}
    open fun onBound() {}
    open fun onReset() {}
}
