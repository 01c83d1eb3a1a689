/*
 * Feeds subscription-blocker rows to a RecyclerView from a list of view models, building each
 * holder from an inflated binding. Each holder it creates is also recorded in releasableViews.
 * Recycling a holder only clears its disposables, while releaseAll releases every recorded holder,
 * so the owner calls it when the list is torn down.
 */
package ch.blick.news.news.commenting.ui.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.news.R
import ch.blick.news.news.commenting.ui.blocker.ui.CommentingSubscriptionBlockerView
import ch.blick.news.news.commenting.ui.blocker.ui.CommentingSubscriptionBlockerViewModel
import ch.blick.news.news.databinding.CommentingSubscriptionBlockerViewBinding

class CommentingSubscriptionBlockerAdapter :
    ListAdapter<CommentingSubscriptionBlockerViewModel, CommentingSubscriptionBlockerView>(
        CommentingSubscriptionBlockerDiffUtilItemCallback()
    ) {
    /**
     * Entries are added on creation and never removed here, so recycled holders stay in the list
     * and releaseAll still reaches them.
     */
    private val releasableViews = mutableListOf<ReleasableView>()

    override fun onBindViewHolder(holder: CommentingSubscriptionBlockerView, position: Int) {
        val viewModel = getItem(position)
        holder.bind(viewModel = viewModel)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CommentingSubscriptionBlockerView {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.commenting_subscription_blocker_view, parent, false)
        val binding = CommentingSubscriptionBlockerViewBinding.bind(view)
        return CommentingSubscriptionBlockerView(binding)
            .also { releasableViews.add(it) }
    }

    /**
     * Only disposables are cleared because a recycled holder can be bound again; full release is
     * left to releaseAll.
     */
    override fun onViewRecycled(holder: CommentingSubscriptionBlockerView) {
        holder.clearDisposables()
    }

    fun releaseAll() {
        // The list is not emptied afterwards, so a second call releases the same views again.
        releasableViews.forEach(ReleasableView::release)
    }

    /**
     * The layout resource id serves as the view type, so every position returns one and the same
     * type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.commenting_subscription_blocker_view

    // Items are never treated as equal, so every submitted list rebinds all rows.
    internal class CommentingSubscriptionBlockerDiffUtilItemCallback :
        DiffUtil.ItemCallback<CommentingSubscriptionBlockerViewModel>() {
        override fun areItemsTheSame(
            oldItem: CommentingSubscriptionBlockerViewModel,
            newItem: CommentingSubscriptionBlockerViewModel
        ): Boolean = false
        override fun areContentsTheSame(
            oldItem: CommentingSubscriptionBlockerViewModel,
            newItem: CommentingSubscriptionBlockerViewModel
        ): Boolean = false
    }
}
