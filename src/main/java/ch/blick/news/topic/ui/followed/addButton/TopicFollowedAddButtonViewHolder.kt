/*
 * Sets up the click handler once, when the holder is built, so every press pushes the shared click
 * event object into the subject and no per-position binding is needed.
 */
package ch.blick.news.topic.ui.followed.addButton

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.setThrottledClickHandler
import io.reactivex.subjects.Subject

class TopicFollowedAddButtonViewHolder(
    private val eventSubject: Subject<in TopicFollowedAddButtonClickEvent>,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    init {
        setupClickListener()
    }

    private fun setupClickListener() {
        itemView.setThrottledClickHandler {
            eventSubject.onNext(TopicFollowedAddButtonClickEvent)
        }
    }
}
