/*
 * Shows a list of topic tiles followed by one extra plus-button tile in a RecyclerView. The
 * submitted topic list fills positions 0 to n-1, and getItemCount reports one more, so the last
 * position is always the plus button. getItemViewType picks the ViewType ordinal for each
 * position, and onCreateViewHolder inflates the matching binding for it. onBindViewHolder connects
 * the plus holder to the plus callback and each topic holder to its topic and the topic callback,
 * loading images and the title into the binding.
 */
package ch.blick.news.widgets.widgets.topic.fmt.overview.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.widgets.databinding.TopicFmtOverviewTopicsItemBinding
import ch.blick.news.widgets.databinding.TopicFmtOverviewTopicsPlusBinding
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewView.Layout.Topics.Topic

import tv.teads.visdroid.R

/**
 * Both callbacks are handed to the holders on every bind; the plus callback takes no argument, and
 * the topic callback receives the bound topic.
 */
class TopicFmtOverviewTopicsAdapter(
    private val onPlusButtonClick: () -> Unit,
    private val onTopicClick: (Topic) -> Unit,
) : ListAdapter<Topic, ViewHolder>(ItemDiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is PlusButtonViewHolder) {
            holder.bindClick(onPlusButtonClick)
        } else if (holder is TopicViewHolder) {
            // getItem is only reached for positions below the list size, because the last position
            // is always typed as the plus button.
            holder.bind(onTopicClick, getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Any view type other than the two ordinals throws, so a new ViewType constant also needs
        // a branch here.
        return when (viewType) {
            ViewType.PLUS_BUTTON.ordinal -> {
                createPlusButtonViewHolder(layoutInflater, parent)
            }

            ViewType.TOPIC.ordinal -> {
                createTopicViewHolder(layoutInflater, parent)
            }

            else -> {
                throw RuntimeException("Unknown view type: $viewType")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // itemCount is the overridden count including the plus button: with three topics it is
            // 4, so position 3 is the plus button and 0 to 2 are topics; with an empty list
            // position 0 is the plus button.
            position == itemCount - 1 -> {
                ViewType.PLUS_BUTTON.ordinal
            }

            else -> {
                ViewType.TOPIC.ordinal
            }
        }
    }

    /**
     * ListAdapter's own count is only the submitted topics.
     */
    override fun getItemCount(): Int {
        // add one for plus button
        return super.getItemCount() + 1
    }

    private fun createPlusButtonViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return PlusButtonViewHolder(
            TopicFmtOverviewTopicsPlusBinding.inflate(layoutInflater, parent, false)
        )
    }

    private fun createTopicViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return TopicViewHolder(
            TopicFmtOverviewTopicsItemBinding.inflate(layoutInflater, parent, false)
        )
    }

    /**
     * The ordinals are used as the RecyclerView view type ints.
     */
    enum class ViewType {
        PLUS_BUTTON,
        TOPIC
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<Topic>() {
        /**
         * Items match only when they are equal as a whole, so areContentsTheSame returning true
         * means a matched item is never rebound for a content change.
         */
        override fun areItemsTheSame(oldItem: Topic, newItem: Topic) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Topic, newItem: Topic) = true
    }

    data class PlusButtonViewHolder(
        private val binding: TopicFmtOverviewTopicsPlusBinding
    ) : ViewHolder(binding.root) {

        fun bindClick(onClick: () -> Unit) {
            binding.root.setThrottledClickHandler {
                onClick()
            }
        }
    }

    data class TopicViewHolder(
        private val binding: TopicFmtOverviewTopicsItemBinding
    ) : ViewHolder(binding.root) {

        fun bind(onClick: (TopicFmtOverviewView.Layout.Topics.Topic) -> Unit, topicLayout: TopicFmtOverviewView.Layout.Topics.Topic) {
            with(ImageViewExtensions) {
                // The background shows the small placeholder while loading and on error; the logo
                // below is loaded without any fallback drawable.
                binding.backgroundImage.load(
                    ImageRequest.Builder(topicLayout.backgroundImage).apply {
                        setErrorResId(R.drawable.image_placeholder_small)
                        setPlaceholderResId(R.drawable.image_placeholder_small)
                    }.build()
                )
            }

            with(ImageViewExtensions) { binding.logoImage.load(ImageRequest.Builder(topicLayout.logoImage).build()) }

            binding.text.text = topicLayout.title

            // The click handler captures the topic of this bind, so a recycled holder reports the
            // topic it was last bound to.
            binding.root.setThrottledClickHandler {
                onClick(topicLayout)
            }
        }
    }
}
