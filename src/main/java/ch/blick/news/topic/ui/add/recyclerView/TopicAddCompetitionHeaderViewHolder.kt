/*
 * Shows a competition header row; bind only sets its title through TopicAddFragment.bindTitle, the
 * same helper the filter items use.
 */
package ch.blick.news.topic.ui.add.recyclerView

import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.topic.databinding.TopicAddCompetitionHeaderBinding
import ch.blick.news.topic.ui.add.TopicAddFragment

class TopicAddCompetitionHeaderViewHolder(private val binding: TopicAddCompetitionHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(layout: TopicAddFragment.ItemLayout.CompetitionHeader) {
        TopicAddFragment.bindTitle(binding.topicAddCompetitionHeaderText, layout.title)
    }
}
