/*
 * Turns clicks on a reused topic entity view into events pushed to a shared subject. Listeners are
 * attached once, in init. bindLayout stores the current layout and renders it. Each click handler
 * forwards whatever layout is stored at that moment, so a row clicked before its first bind emits
 * nothing.
 */
package ch.blick.news.topic.ui.entity.recyclerView

import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.blickUiComponents.topicEntity.TopicEntityView
import io.reactivex.subjects.Subject

class TopicEntityViewHolder(
    private val eventSubject: Subject<in TopicEntityEvent>,
    private val topicEntityView: TopicEntityView,
) : RecyclerView.ViewHolder(topicEntityView) {

    /**
     * Null until bindLayout runs. It is replaced on every rebind, when the holder is reused for
     * another position.
     */
    private var layout: TopicEntityView.Layout? = null

    init {
        setupListeners()
    }

    private fun setupListeners() {
        topicEntityView.apply {
            // The bound layout is read when the click happens, not when the listener is set
            setOnFollowIconClickListener { emitFollowIconClick(layout) }
            setOnNotificationIconClickListener { emitNotificationIconClick(layout) }
            // Whole-row clicks go through the throttled handler, unlike the two icon listeners.
            setThrottledClickHandler(onClickListener = { emitEntityClick(layout) })
        }
    }

    fun bindLayout(item: TopicEntityView.Layout) {
        layout = item
        topicEntityView.setLayout(item)
    }

    private fun emitEntityClick(layout: TopicEntityView.Layout?) {
        layout?.let {
            eventSubject.onNext(TopicEntityEvent.EntityClick(layout))
        }
    }

    private fun emitFollowIconClick(layout: TopicEntityView.Layout?) {
        layout?.let {
            eventSubject.onNext(TopicEntityEvent.FollowIconClick(layout))
        }
    }

    private fun emitNotificationIconClick(layout: TopicEntityView.Layout?) {
        layout?.let {
            eventSubject.onNext(TopicEntityEvent.NotificationIconClick(layout))
        }
    }
}
