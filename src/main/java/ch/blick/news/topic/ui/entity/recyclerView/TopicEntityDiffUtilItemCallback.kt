package ch.blick.news.topic.ui.entity.recyclerView

import androidx.recyclerview.widget.DiffUtil
import ch.blick.news.blickUiComponents.topicEntity.TopicEntityView

class TopicEntityDiffUtilItemCallback : DiffUtil.ItemCallback<TopicEntityView.Layout>() {

    override fun areItemsTheSame(oldItem: TopicEntityView.Layout, newItem: TopicEntityView.Layout): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TopicEntityView.Layout, newItem: TopicEntityView.Layout): Boolean =
        oldItem == newItem
}
