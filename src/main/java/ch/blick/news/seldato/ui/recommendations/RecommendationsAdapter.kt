/*
 * Feeds RecommendationsItemViewModel items into RecommendationsItemView holders through a diffing
 * ListAdapter. Items count as the same when their model's articleId matches, and as unchanged when
 * the models are equal, so submitted lists update rows in place. Every holder created is
 * remembered until clearViews disposes all of them. Binding, window attachment and recycling are
 * passed on to the holder's bind, trackImpression and clear.
 */
package ch.blick.news.seldato.ui.recommendations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ch.blick.news.seldato.databinding.RecommendationsItemViewBinding
import ch.blick.news.seldato.ui.recommendations.item.RecommendationsItemView
import ch.blick.news.seldato.ui.recommendations.item.RecommendationsItemViewModel

class RecommendationsAdapter :
    ListAdapter<RecommendationsItemViewModel, RecommendationsItemView>(RecommendationsDiffUtil()) {
    /**
     * Holds every holder ever created, including recycled ones, so clearViews can dispose those
     * too.
     */
    private val boundViews: MutableList<RecommendationsItemView> = mutableListOf()

    override fun onBindViewHolder(holder: RecommendationsItemView, position: Int) {
       holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationsItemView {
        val binding =  RecommendationsItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
       return RecommendationsItemView(binding).also{
            boundViews.add(it)
        }
    }

    override fun onViewAttachedToWindow(holder: RecommendationsItemView) {
        // Runs on each attach, so a holder reattached after scrolling calls trackImpression again.
        holder.trackImpression()
    }

    override fun onViewRecycled(holder: RecommendationsItemView) {
        holder.clear()
    }

    /**
     * Empties the list after disposing, so a second call disposes nothing.
     */
    fun clearViews() {
        boundViews.forEach {
            it.dispose()
        }
        boundViews.clear()
    }

    class RecommendationsDiffUtil : DiffUtil.ItemCallback<RecommendationsItemViewModel>() {
        override fun areItemsTheSame(
            oldItem: RecommendationsItemViewModel,
            newItem: RecommendationsItemViewModel
        ): Boolean {
            return oldItem.model.articleId == newItem.model.articleId
        }

        override fun areContentsTheSame(
            oldItem: RecommendationsItemViewModel,
            newItem: RecommendationsItemViewModel
        ): Boolean {
            return oldItem.model == newItem.model
        }

    }
}
