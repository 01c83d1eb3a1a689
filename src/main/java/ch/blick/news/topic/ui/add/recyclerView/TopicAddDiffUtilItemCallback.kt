/*
 * Tells ListAdapter how to diff topic add rows. A header and an entity are never the same item.
 * Headers use their title for both identity and content, so a renamed header becomes a removal
 * plus an insertion rather than a change. Entities are matched by id and compared by layout
 * equality, so a new layout under the same id rebinds that row in place.
 */
package ch.blick.news.topic.ui.add.recyclerView

import androidx.recyclerview.widget.DiffUtil
import ch.blick.news.topic.ui.add.TopicAddFragment

class TopicAddDiffUtilItemCallback : DiffUtil.ItemCallback<TopicAddFragment.ItemLayout>() {

    override fun areItemsTheSame(oldItem: TopicAddFragment.ItemLayout, newItem: TopicAddFragment.ItemLayout): Boolean {
        return when (oldItem) {
            is TopicAddFragment.ItemLayout.CompetitionHeader -> when (newItem) {
                is TopicAddFragment.ItemLayout.CompetitionHeader -> oldItem.title == newItem.title
                is TopicAddFragment.ItemLayout.Entity -> false
            }
            is TopicAddFragment.ItemLayout.Entity -> when (newItem) {
                is TopicAddFragment.ItemLayout.Entity -> newItem.id == oldItem.id
                is TopicAddFragment.ItemLayout.CompetitionHeader -> false
            }
        }
    }

    override fun areContentsTheSame(oldItem: TopicAddFragment.ItemLayout, newItem: TopicAddFragment.ItemLayout): Boolean {
        return when (oldItem) {
            is TopicAddFragment.ItemLayout.CompetitionHeader -> when (newItem) {
                is TopicAddFragment.ItemLayout.CompetitionHeader -> oldItem.title == newItem.title
                is TopicAddFragment.ItemLayout.Entity -> false
            }
            is TopicAddFragment.ItemLayout.Entity -> when (newItem) {
                is TopicAddFragment.ItemLayout.Entity -> newItem.layout == oldItem.layout
                is TopicAddFragment.ItemLayout.CompetitionHeader -> false
            }
        }
    }
}
