package ch.blick.news.topic.ui.add.competitionFilter

import androidx.recyclerview.widget.DiffUtil
import ch.blick.news.topic.ui.add.TopicAddFragment

class TopicAddCompetitionFilterDiffUtilItemCallback : DiffUtil.ItemCallback<TopicAddFragment.CompetitionFilterItemLayout>() {

    override fun areItemsTheSame(
        oldItem: TopicAddFragment.CompetitionFilterItemLayout,
        newItem: TopicAddFragment.CompetitionFilterItemLayout,
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: TopicAddFragment.CompetitionFilterItemLayout,
        newItem: TopicAddFragment.CompetitionFilterItemLayout,
    ): Boolean = oldItem == newItem
}
