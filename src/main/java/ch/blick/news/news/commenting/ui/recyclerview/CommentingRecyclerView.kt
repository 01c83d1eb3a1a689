/*
 * Presents the commenting screen as one RecyclerView whose ConcatAdapter stacks four adapters in a
 * fixed order: subscription blockers, the create-comment item, comments and ads, then the footer.
 * Callers fill each section through its submit method and watch a single event stream. That stream
 * carries footer retry clicks and the attach and detach of comment and ad items. resetAdapters
 * detaches the attach listener added in init, so it suits teardown.
 */
package ch.blick.news.news.commenting.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.news.commenting.ui.CommentingItemViewModel
import ch.blick.news.news.commenting.ui.ad.CommentingAdViewHolder
import ch.blick.news.news.commenting.ui.blocker.ui.CommentingSubscriptionBlockerViewModel
import ch.blick.news.news.commenting.ui.comment.CommentViewHolder
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateViewModel
import ch.blick.news.news.commenting.ui.recyclerview.adapter.CommentingAdapter
import ch.blick.news.news.commenting.ui.recyclerview.adapter.CommentingCreateCommentAdapter
import ch.blick.news.news.commenting.ui.recyclerview.adapter.CommentingFooterAdapter
import ch.blick.news.news.commenting.ui.recyclerview.adapter.CommentingSubscriptionBlockerAdapter
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent

class CommentingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface Event : RecyclerViewEvent
    object RetryClickEvent : Event

    /**
     * Koin's inject returns a Lazy, so both injected objects are resolved on first access; this
     * happens in init while the adapter and decoration are built.
     */
    private val commentingAdapter: CommentingAdapter by KoinJavaComponent.inject(CommentingAdapter::class.java)
    private val commentingItemDecorator: CommentingItemDecorator by KoinJavaComponent.inject(CommentingItemDecorator::class.java)
    private val createCommentAdapter by lazy(::createCreateCommentAdapter)
    /**
     * A PublishSubject, so any event emitted before someone subscribes to events is dropped rather
     * than replayed.
     */
    private val eventsSubject: Subject<RecyclerViewEvent> by lazy(::createEventsSubject)
    private val footerAdapter by lazy(::createFooterAdapter)
    private val attachStateListener by lazy(::createAttachStateListener)
    private val subscriptionBlockerAdapter by lazy(::createSubscriptionBlockerAdapter)

    /**
     * hide() hands out a plain Observable, so subscribers cannot push events into the subject.
     */
    val events: Observable<RecyclerViewEvent> get() = eventsSubject.hide()

    init {
        adapter = createConcatAdapter()
        addItemDecoration(commentingItemDecorator.createItemDecoration())
        layoutManager = LinearLayoutManager(context)
        // Tells RecyclerView that adapter changes never resize the view itself, so item updates
        // need not trigger a relayout of the parent.
        setHasFixedSize(true)
        addOnChildAttachStateChangeListener(attachStateListener)
    }

    private fun createConcatAdapter() = ConcatAdapter(createConcatConfig(),
        subscriptionBlockerAdapter,
        createCommentAdapter,
        commentingAdapter,
        footerAdapter
    )

    /**
     * With isolation off, the child adapters share one view-type space, so their type ids must not
     * collide and holders may be recycled across sections.
     */
    private fun createConcatConfig() = ConcatAdapter.Config.Builder()
        .setIsolateViewTypes(false)
        .build()

    private fun createCreateCommentAdapter() = CommentingCreateCommentAdapter()

    private fun createEventsSubject() = PublishSubject.create<RecyclerViewEvent>()

    private fun createFooterAdapter() = CommentingFooterAdapter(::onRetryClick)

    private fun createAttachStateListener() = object : RecyclerView.OnChildAttachStateChangeListener {

        override fun onChildViewDetachedFromWindow(view: View) {
            // Only ad and comment holders carry a view model; detaching any other child, such as
            // the footer or a blocker, emits nothing.
            val viewModel = findCommentingItemViewModel(view) ?: return
            eventsSubject.onNext(AttachStateChangedEvent(isAttached = false, item = viewModel))
        }

        override fun onChildViewAttachedToWindow(view: View) {
            val viewModel = findCommentingItemViewModel(view) ?: return
            eventsSubject.onNext(AttachStateChangedEvent(isAttached = true, item = viewModel))
        }
    }

    /**
     * Yields null when the view has no containing holder in this list, which ends the lookup
     * without an event.
     */
    private fun findCommentingItemViewModel(view: View) = findContainingViewHolder(view)?.let(::extractViewModel)

    private fun extractViewModel(holder: RecyclerView.ViewHolder): CommentingItemViewModel? = when (holder) {
        is CommentingAdViewHolder -> holder.viewModel
        is CommentViewHolder      -> holder.viewModel
        else                      -> null
    }

    private fun onRetryClick() {
        eventsSubject.onNext(RetryClickEvent)
    }

    private fun createSubscriptionBlockerAdapter() = CommentingSubscriptionBlockerAdapter()

    /**
     * Releases three of the four child adapters, leaving out the footer. Since the listener is
     * added only in init, no attach or detach events are emitted after this call.
     */
    fun resetAdapters() {
        commentingAdapter.releaseAll()
        createCommentAdapter.releaseAll()
        subscriptionBlockerAdapter.releaseAll()
        removeOnChildAttachStateChangeListener(attachStateListener)
    }

    fun removeAdsByWidgetIds(widgetIds: List<String>) {
        val galviLinViews = commentingAdapter.galviLinViews
        // Each id is passed to remove on the adapter's galviLinViews; an id that is not held there
        // changes nothing.
        widgetIds.forEach(galviLinViews::remove)
    }

    fun scrollToTop() {
        // Position 0 is the first concatenated item. That is a subscription blocker when one is
        // submitted, otherwise the create-comment item, otherwise the first comment.
        smoothScrollToPosition(0)
    }

    fun submitCommentingItems(viewModels: List<CommentingItemViewModel>) {
        // Feeds only the comment and ad section; the footer's absolute position moves with this
        // list's size.
        commentingAdapter.submitList(viewModels)
    }

    fun submitCreateComments(viewModels: List<CommentCreateViewModel>) {
        createCommentAdapter.submitList(viewModels)
    }

    fun submitSubscriptionBlockers(viewModels: List<CommentingSubscriptionBlockerViewModel>) {
        subscriptionBlockerAdapter.submitList(viewModels)
    }

    fun setFooterState(state: CommentingFooterAdapter.State) {
        footerAdapter.setState(state)
    }
}
