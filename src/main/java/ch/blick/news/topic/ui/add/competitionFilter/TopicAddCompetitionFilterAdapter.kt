/*
 * Shows the competition filter items. ListAdapter diffs each submitted list of
 * CompetitionFilterItemLayout with TopicAddCompetitionFilterDiffUtilItemCallback. Every holder it
 * creates gets the same eventSubject for click events, and binding hands the item at that position
 * to the holder.
 */
package ch.blick.news.topic.ui.add.competitionFilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ch.blick.news.topic.databinding.TopicAddCompetitionFilterItemBinding
import ch.blick.news.topic.ui.add.TopicAddFragment
import io.reactivex.subjects.Subject

class TopicAddCompetitionFilterAdapter(private val eventSubject: Subject<in TopicAddCompetitionFilterEvent>) : ListAdapter<TopicAddFragment.CompetitionFilterItemLayout, TopicAddCompetitionFilterItemViewHolder>(TopicAddCompetitionFilterDiffUtilItemCallback()) {

    override fun onBindViewHolder(holder: TopicAddCompetitionFilterItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicAddCompetitionFilterItemViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself; parent is
        // still passed so the layout params come from it.
        val binding = TopicAddCompetitionFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopicAddCompetitionFilterItemViewHolder(binding, eventSubject)
    }
}
