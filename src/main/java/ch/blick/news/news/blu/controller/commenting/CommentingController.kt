/*
 * Connects commenting widgets to comment loading and discussion navigation. Clicks on answers,
 * comments or the call-to-action open the discussion whose id is parsed from the page metadata.
 * Each inserted commenting view model with an unseen label triggers a fetch whose result is
 * written into that view model. Event listeners and fetch subscriptions share one composite, so
 * reset cancels pending fetches along with the listeners before resubscribing, and stop disposes
 * all of them.
 */
package ch.blick.news.news.blu.controller.commenting

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.article.blu.usecase.FetchCommentingCommentsUseCase
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.widgets.widgets.commenting.ui.CommentingAnswerClickEvent
import ch.blick.news.widgets.widgets.commenting.ui.CommentingCommentClickEvent
import ch.blick.news.widgets.widgets.commenting.ui.CommentingCtaButtonClickEvent
import ch.blick.news.widgets.widgets.commenting.ui.CommentingEvent
import ch.blick.news.widgets.widgets.commenting.ui.CommentingViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.flatMapIterable
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class CommentingController(
        private val events: Observable<Event>,
        private val metadataProvider: MetadataProvider,
        private val navigationController: NavigationController
) : WidgetController {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Koin resolves this lazily on first access, which is the first loadComments call that gets
     * past its checks.
     */
    private val fetchUseCase: FetchCommentingCommentsUseCase by KoinJavaComponent.inject(FetchCommentingCommentsUseCase::class.java)

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    private fun subscribeToEvents() {
        // Prevents a repeated start from adding a second pair of listeners; fetch subscriptions in
        // the composite also count here.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        val commentingEvents = events.ofType(CommentingEvent::class.java)
        subscribeToCommentingEvents(commentingEvents).addTo(disposables)

        val recyclerViewEvents = events.ofType(RecyclerViewEvent::class.java)
        subscribeToRecyclerEvents(recyclerViewEvents).addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeToCommentingEvents(events: Observable<CommentingEvent>): Disposable {
        // All three click types lead to the same navigation, and their contents are not used.
        return Observable
                .merge(
                        events.ofType(CommentingAnswerClickEvent::class.java),
                        events.ofType(CommentingCommentClickEvent::class.java),
                        events.ofType(CommentingCtaButtonClickEvent::class.java)
                )
                .subscribe(
                        { goToCommenting() },
                        Timber::e
                )
    }

    @VisibleForTesting
    fun subscribeToRecyclerEvents(events: Observable<RecyclerViewEvent>): Disposable {
        // Each insert event is narrowed to its commenting view models, which are then handled one
        // at a time. distinct remembers labels for the life of this subscription, so if two
        // inserts both hold a view model labelled "A", comments load only for the first. Metadata
        // is read when each item arrives.
        return events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
                .map { it.insertedWidgetViewModels.filterIsInstance<CommentingViewModel>() }
                // emits the view models of each inserted list one by one
                .flatMapIterable()
                .distinct { it.label }
                .subscribe(
                        { loadComments(getMetadata(), it!!) },
                        Timber::e
                )
    }

    private fun getMetadata(): Metadata? {
        return metadataProvider.getMetadata()
    }

    @VisibleForTesting
    fun parseDiscussionTypeId(metadata: Metadata): Long? {
        // A null id or text such as "abc" gives null; "123" gives 123.
        return metadata.id?.toLongOrNull()
    }

    @VisibleForTesting
    fun goToCommenting() {
        val metadata = getMetadata()

        // Missing metadata and an unparseable id both end with a log entry and no navigation.
        if (metadata == null) {
            Timber.e("Unable to go to Commenting because metadata is null.")
            return
        }

        val discussionTypeId: Long? = parseDiscussionTypeId(metadata)


        if (discussionTypeId != null) {
            navigationController.openDiscussion(
                    discussionTypeId = discussionTypeId,
                    metadata = metadata
            )
        } else {
            Timber.e("Unable to go to Commenting because discussionTypeId is not found.")
        }
    }

    @VisibleForTesting
    fun loadComments(metadata: Metadata?, viewModel: CommentingViewModel) {
        // The parse runs only when metadata is non-null; if either value is missing, nothing is
        // fetched.
        val discussionTypeId: Long? = metadata?.let(::parseDiscussionTypeId)

        if (metadata == null || discussionTypeId == null) {
            Timber.e("Unable to load comments because discussionTypeId is not found.")
            return
        }

        // Adding the fetch to the shared composite lets reset or stop cancel a request still in
        // flight. Each load adds one entry, so the composite grows with every loaded widget until
        // it is cleared.
        fetchUseCase
                .fetchCommentsWithReactions(discussionTypeId, metadata)
                .subscribe(
                        viewModel::updateComments,
                        Timber::e
                )
                .addTo(disposables)
    }

    override fun reset() {
        // Clearing also drops the remembered labels in distinct, so after resubscribing, view
        // models that are inserted again load their comments again.
        disposables.clear()

        subscribeToEvents()
    }
}
