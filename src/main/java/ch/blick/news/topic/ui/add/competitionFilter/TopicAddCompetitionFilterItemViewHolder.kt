/*
 * Holds one competition filter item. bind stores the item layout and sets the text view's selected
 * state and title. A throttled click on the text sends ItemClicked with the stored layout to the
 * shared subject, then flips the view's selected state.
 */
package ch.blick.news.topic.ui.add.competitionFilter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.topic.databinding.TopicAddCompetitionFilterItemBinding
import ch.blick.news.topic.ui.add.TopicAddFragment
import io.reactivex.subjects.Subject

class TopicAddCompetitionFilterItemViewHolder(private val binding: TopicAddCompetitionFilterItemBinding, private val eventSubject: Subject<in TopicAddCompetitionFilterEvent>) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind; clicks before then send nothing.
     */
    private var currentLayout: TopicAddFragment.CompetitionFilterItemLayout? = null

    init {
        // Set once per holder in init, not in bind, so a recycled holder keeps one listener that
        // reads whatever layout was bound last.
        bindClickListener()
    }

    private fun bindClickListener() {
        binding.topicAddCompetitionFilterItemText.setThrottledClickHandler { onItemClicked(it) }
    }

    private fun onItemClicked(view: View) {

        currentLayout?.let {
            TopicAddCompetitionFilterEvent.ItemClicked(it).let(eventSubject::onNext)
            // Flipped locally right after the event is sent; the next bind overwrites it with
            // layout.isSelected.
            binding.topicAddCompetitionFilterItemText.apply { isSelected = !isSelected }

        }
    }

    fun bind(layout: TopicAddFragment.CompetitionFilterItemLayout) {
        currentLayout = layout
        binding.topicAddCompetitionFilterItemText.isSelected = layout.isSelected
        TopicAddFragment.bindTitle(binding.topicAddCompetitionFilterItemText, layout.title)
    }
}
