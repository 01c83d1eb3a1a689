/*
 * Adapter for the topic add list, which mixes competition headers and topic entities.
 * getItemViewType maps each ItemLayout subtype to an ItemViewType constant, and onCreateViewHolder
 * builds the holder for that constant. onBindViewHolder casts the item back according to the
 * holder's type, so these mappings must stay in step. Entity holders share eventSubject, and every
 * list change from submitList is reported to listChangedListener.
 */
package ch.blick.news.topic.ui.add.recyclerView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.blickUiComponents.topicEntity.TopicEntityView
import ch.blick.news.topic.databinding.TopicAddCompetitionHeaderBinding
import ch.blick.news.topic.ui.add.TopicAddFragment
import ch.blick.news.topic.ui.entity.recyclerView.TopicEntityEvent
import ch.blick.news.topic.ui.entity.recyclerView.TopicEntityViewHolder
import io.reactivex.subjects.Subject

class TopicAddAdapter(private val eventSubject: Subject<in TopicEntityEvent>) : ListAdapter<TopicAddFragment.ItemLayout, RecyclerView.ViewHolder>(TopicAddDiffUtilItemCallback()) {

    interface OnListChangedListener {
        fun onListChanged(currentList: List<TopicAddFragment.ItemLayout>, previousList: List<TopicAddFragment.ItemLayout>)
    }

    /**
     * Optional; while null, list changes are not reported to anyone.
     */
    var listChangedListener: OnListChangedListener? = null

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TopicAddFragment.ItemLayout.Entity -> ItemViewType.ENTITY
            is TopicAddFragment.ItemLayout.CompetitionHeader -> ItemViewType.HEADER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TopicAddCompetitionHeaderViewHolder -> {
                // This cast holds only because getItemViewType gives HEADER, and so a header
                // holder, for CompetitionHeader items alone.
                holder.bind(item as TopicAddFragment.ItemLayout.CompetitionHeader)
            }
            is TopicEntityViewHolder -> {
                holder.bindLayout((item as TopicAddFragment.ItemLayout.Entity).layout)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemViewType.HEADER -> {
                val binding = TopicAddCompetitionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopicAddCompetitionHeaderViewHolder(binding)
            }
            // Entity rows are built in code as a TopicEntityView rather than inflated from a
            // binding.
            ItemViewType.ENTITY -> TopicEntityViewHolder(eventSubject, TopicEntityView(parent.context))
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onCurrentListChanged(previousList: MutableList<TopicAddFragment.ItemLayout>, currentList: MutableList<TopicAddFragment.ItemLayout>) {
        // ListAdapter calls this once a submitted list has been diffed and applied; the arguments
        // are reordered to match the listener's parameter order.
        listChangedListener?.onListChanged(currentList = currentList, previousList)
    }

    companion object {
        object ItemViewType {
            const val HEADER = 0
            const val ENTITY = 1
        }
    }
}
