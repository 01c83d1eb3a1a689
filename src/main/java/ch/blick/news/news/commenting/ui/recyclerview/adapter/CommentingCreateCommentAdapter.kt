/*
 * Shows the comment-creation rows in a single view type. It tracks every CommentCreateView it
 * creates, so releaseAll can release them, and it clears a holder's subscriptions when the holder
 * is recycled. Its diff callback never matches items, so each submitted list is treated as fully
 * new.
 */
package ch.blick.news.news.commenting.ui.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateView
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateViewModel
import ch.blick.news.news.databinding.CreateCommentBinding

import ch.blick.news.news.R

internal class CommentingCreateCommentAdapter :
    ListAdapter<CommentCreateViewModel, CommentCreateView>(CommentingCreateCommentDiffUtilItemCallback()) {

    /**
     * Filled once per created holder; releaseAll walks the whole list.
     */
    private val releasableViews = mutableListOf<ReleasableView>()

    /**
     * There is only one view type, so onCreateViewHolder never reads viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.create_comment
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentCreateView {
        return CreateCommentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let { view ->
            CommentCreateView(view).also {
                releasableViews.add(it)
            }
        }
    }

    override fun onBindViewHolder(holder: CommentCreateView, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Subscriptions are dropped when a holder goes back to the pool, so a reused holder does not
     * keep state from its previous item.
     */
    override fun onViewRecycled(holder: CommentCreateView) {
        holder.clearSubscriptions()
    }

    fun releaseAll() {
        releasableViews.forEach { view -> view.release() }
    }

    /**
     * Both checks always return false. DiffUtil therefore reports each old item as removed and
     * each new item as inserted, and every row of a new list gets bound again.
     */
    internal class CommentingCreateCommentDiffUtilItemCallback : DiffUtil.ItemCallback<CommentCreateViewModel>() {

        override fun areContentsTheSame(oldItem: CommentCreateViewModel, newItem: CommentCreateViewModel): Boolean {
            return false
        }

        override fun areItemsTheSame(oldItem: CommentCreateViewModel, newItem: CommentCreateViewModel): Boolean {
            return false
        }
    }

}
