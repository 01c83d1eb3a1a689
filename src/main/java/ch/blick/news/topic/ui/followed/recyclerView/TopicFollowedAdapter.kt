/*
 * Shows followed topics as reorderable rows backed by an asynchronous list differ. submitList
 * replaces the rows through diffing. During a drag, moveItem swaps rows directly, while
 * applyDragStyle and onDragStopped raise and then restore the dragged row. onDragStopped then
 * sends the resulting order as ItemDragStopped.
 */
package ch.blick.news.topic.ui.followed.recyclerView

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.setBackgroundColorRes
import ch.blick.news.base.ui.ExtendedAsyncListDiffer
import ch.blick.news.blickUiComponents.topicEntity.TopicEntityView
import ch.blick.news.topic.ui.entity.recyclerView.TopicEntityDiffUtilItemCallback
import ch.blick.news.topic.ui.entity.recyclerView.TopicEntityViewHolder
import ch.blick.news.topic.ui.followed.TopicFollowedUiEvent
import io.reactivex.subjects.Subject
import java.util.Collections

class TopicFollowedAdapter(
    private val eventSubject: Subject<in UiEvent>,
) : RecyclerView.Adapter<TopicEntityViewHolder>() {

    /**
     * Every count, binding and move reads currentList from here.
     */
    private val differ = ExtendedAsyncListDiffer<TopicEntityView.Layout>(this, TopicEntityDiffUtilItemCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicEntityViewHolder {
        val topicEntityView = TopicEntityView(parent.context)
        return TopicEntityViewHolder(eventSubject, topicEntityView)
    }

    override fun onBindViewHolder(holder: TopicEntityViewHolder, position: Int) {
        holder.bindLayout(getItemAt(position))
    }

    fun applyDragStyle(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.apply {
            setBackgroundColorRes(R.color.backgroundTertiary)
            alpha = 0.7f
            translationZ = 32f
        }
    }

    /**
     * Undoes the styling from applyDragStyle, then reports the order left by all moveItem calls of
     * the drag.
     */
    fun onDragStopped(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.apply {
            setBackgroundColorRes(0)
            alpha = 1f
            translationZ = 0f
        }

        eventSubject.onNext(TopicFollowedUiEvent.ItemDragStopped(differ.currentList))
    }

    fun submitList(list: List<TopicEntityView.Layout>) {
        // Copied into a new list so later changes to the caller's list don't reach the differ.
        differ.submitList(list.toMutableList())
    }

    override fun getItemCount() = differ.currentList.size

    private fun getItemAt(position: Int) = differ.currentList[position]

    fun moveItem(fromPosition: Int, toPosition: Int) {
        // Works on a copy. For example, moving from 2 to 3 swaps those two rows, and
        // notifyItemMoved then animates the same change.
        val currentList = differ.currentList.toMutableList()
        Collections.swap(currentList, fromPosition, toPosition)
        // the move itself is announced below, so the list is replaced without diffing
        differ.setSubmittedList(currentList)
        notifyItemMoved(fromPosition, toPosition)
    }
}
