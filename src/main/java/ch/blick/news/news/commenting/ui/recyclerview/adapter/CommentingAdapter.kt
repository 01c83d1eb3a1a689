/*
 * Feeds one RecyclerView with a mixed list of comments, answers, answer-create rows, load-more
 * rows and ad slots. Each item's class picks a layout resource ID as its view type, and that ID
 * picks which holder gets created and how the item is bound. Ad slots are backed by GalviLinView
 * instances created through the widget factory and cached by label in galviLinViews, so a label
 * keeps one ad view across rebinds. Every non-ad holder is recorded in releasableViews, and
 * releaseAll releases those holders and the cached ad views together. List diffs are delegated to
 * the view models' own identity and content checks.
 */
package ch.blick.news.news.commenting.ui.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.news.commenting.ui.CommentingItemViewModel
import ch.blick.news.news.commenting.ui.ad.CommentingAdViewHolder
import ch.blick.news.news.commenting.ui.ad.CommentingGalviLinViewModel
import ch.blick.news.news.commenting.ui.answer.AnswerViewHolder
import ch.blick.news.news.commenting.ui.answer.AnswerViewModel
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateViewHolder
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateViewModel
import ch.blick.news.news.commenting.ui.answer.loadmore.LoadMoreAnswersViewHolder
import ch.blick.news.news.commenting.ui.answer.loadmore.LoadMoreAnswersViewModel
import ch.blick.news.news.commenting.ui.comment.CommentViewHolder
import ch.blick.news.news.commenting.ui.comment.CommentViewModel
import ch.blick.news.news.databinding.CommentingAdViewHolderBinding
import ch.blick.news.news.databinding.CommentingAnswerViewHolderBinding
import ch.blick.news.news.databinding.CommentingCommentViewHolderBinding
import ch.blick.news.news.databinding.CommentingLoadMoreAnswersViewHolderBinding
import ch.blick.news.news.databinding.CreateAnswerViewHolderBinding
import ch.blick.news.widgets.enums.WidgetType
import ch.blick.news.widgets.factory.WidgetViewFactory
import ch.blick.news.widgets.widgets.ads.ringierads.ui.GalviLinView

import ch.blick.news.news.R

internal class CommentingAdapter(
    private val widgetViewFactory: WidgetViewFactory
) : ListAdapter<CommentingItemViewModel, CommentingViewHolder>(CommentingDiffUtilItemCallback()) {

    /**
     * One ad view per label. It is created on the first bind of that label and reused for every
     * later row with the same label. It is emptied only by releaseAll.
     */
    val galviLinViews = mutableMapOf<String, GalviLinView>()
    /**
     * Holds every non-ad holder this adapter has created, so releaseAll can reach holders that are
     * off screen or in the recycled pool.
     */
    private val releasableViews = mutableListOf<ReleasableView>()

    /**
     * Layout resource IDs double as view types, so onCreateViewHolder can map them straight back
     * to a holder. Any item class not listed throws, which means each new item type needs a branch
     * here and a matching one in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when(val item = getItem(position)) {
            is AnswerCreateViewModel -> R.layout.create_answer_view_holder
            is AnswerViewModel -> R.layout.commenting_answer_view_holder
            is CommentingGalviLinViewModel -> R.layout.commenting_ad_view_holder
            is CommentViewModel -> R.layout.commenting_comment_view_holder
            is LoadMoreAnswersViewModel -> R.layout.commenting_load_more_answers_view_holder
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Must cover every ID that getItemViewType returns. The two mappings are what make the
     * unchecked casts in onBindViewHolder safe to rely on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentingViewHolder = when (viewType) {
        R.layout.commenting_comment_view_holder -> createCommentViewHolder(parent)
        R.layout.commenting_load_more_answers_view_holder -> createLoadMoreAnswersViewHolder(parent)
        R.layout.commenting_answer_view_holder -> createAnswerViewHolder(parent)
        R.layout.create_answer_view_holder -> createAnswerCreateViewHolder(parent)
        R.layout.commenting_ad_view_holder -> createCommentingAdViewHolder(parent)
        else -> throw IllegalArgumentException()
    }

    /**
     * Dispatches on the holder's class and casts the item at the same position. The cast holds
     * only because the holder was created for that position's view type.
     */
    override fun onBindViewHolder(holder: CommentingViewHolder, position: Int) {
        when (holder) {
            is AnswerCreateViewHolder -> holder.bind(getItem(position) as AnswerCreateViewModel)
            is AnswerViewHolder -> holder.bind(getItem(position) as AnswerViewModel)
            is CommentingAdViewHolder -> {
                val viewModel = getItem(position) as CommentingGalviLinViewModel
                val galviLinViewModel = viewModel.galviLinViewModel
                // Looks up the cache by label first. For example, if two ad rows share label X,
                // the first bind creates and binds a view and stores it under X. The second bind
                // gets that same view back unchanged.
                val galviLinView = galviLinViews[galviLinViewModel.label]
                    ?: (widgetViewFactory.createWidget(
                        holder.getAdContainer().context,
                        holder.getAdContainer(),
                        WidgetType.RINGIER_AD
                    ) as GalviLinView).also { galviLinView ->
                        galviLinViews[galviLinViewModel.label] = galviLinView
                        // bind runs only when the view is first created. A later row with a cached
                        // label does not rebind the view with its own galviLinViewModel.
                        galviLinView.bind(galviLinViewModel)
                    }

                // remove galviLinView from parent if already attached
                (galviLinView.itemView.parent as? ViewGroup)?.removeAllViews()

                // show galviLinView
                holder.showGalviLin(galviLinView)
                // The holder keeps the wrapper view model, not the inner galviLinViewModel that
                // was passed to the ad view.
                holder.viewModel = viewModel
            }
            is CommentViewHolder -> holder.bind(getItem(position) as CommentViewModel)
            is LoadMoreAnswersViewHolder -> holder.bind(getItem(position) as LoadMoreAnswersViewModel)
        }
    }

    /**
     * Runs when a holder goes back to the pool, before it can be bound to a different item.
     */
    override fun onViewRecycled(holder: CommentingViewHolder) {
        holder.onReset()
    }

    override fun onViewAttachedToWindow(holder: CommentingViewHolder) {
        holder.onRecycled()
    }

    override fun onViewDetachedFromWindow(holder: CommentingViewHolder) {
        holder.onBound()
    }

    /**
     * Clearing the map after release means that any later ad bind creates a fresh view instead of
     * reusing a released one.
     */
    fun releaseAll() {
        galviLinViews.values.forEach { view -> view.release() }
        galviLinViews.clear()
        releasableViews.forEach { view -> view.release() }
    }

    /**
     * All create methods inflate with attachToParent set to false, because RecyclerView attaches
     * the item view itself. Each one records its holder for releaseAll.
     */
    private fun createCommentViewHolder(parent: ViewGroup): CommentViewHolder {
        val binding = CommentingCommentViewHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CommentViewHolder(binding).also {
            releasableViews.add(it)
        }
    }

    private fun createLoadMoreAnswersViewHolder(parent: ViewGroup): LoadMoreAnswersViewHolder {
        val binding = CommentingLoadMoreAnswersViewHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LoadMoreAnswersViewHolder(binding).also {
            releasableViews.add(it)
        }
    }

    private fun createAnswerViewHolder(parent: ViewGroup): AnswerViewHolder {
        val binding = CommentingAnswerViewHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AnswerViewHolder(binding).also {
            releasableViews.add(it)
        }
    }

    private fun createAnswerCreateViewHolder(parent: ViewGroup): AnswerCreateViewHolder {
        val binding = CreateAnswerViewHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AnswerCreateViewHolder(binding).also {
            releasableViews.add(it)
        }
    }

    private fun createCommentingAdViewHolder(parent: ViewGroup): CommentingAdViewHolder {
        val binding = CommentingAdViewHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Not added to releasableViews; the ad views it shows are released through galviLinViews
        // instead.
        return CommentingAdViewHolder(binding)
    }

    /**
     * DiffUtil asks areItemsTheSame first, to match rows across lists for moves and animations. It
     * calls areContentsTheSame only for pairs that matched, to decide whether to rebind.
     */
    internal class CommentingDiffUtilItemCallback : DiffUtil.ItemCallback<CommentingItemViewModel>() {

        override fun areContentsTheSame(
            oldItem: CommentingItemViewModel,
            newItem: CommentingItemViewModel
        ): Boolean {
            return oldItem.hasSameContent(newItem)
        }

        override fun areItemsTheSame(
            oldItem: CommentingItemViewModel,
            newItem: CommentingItemViewModel
        ): Boolean {
            return oldItem.isSameItem(newItem)
        }
    }
}
