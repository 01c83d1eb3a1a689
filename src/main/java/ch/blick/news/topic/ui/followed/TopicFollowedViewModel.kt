package ch.blick.news.topic.ui.followed

import androidx.lifecycle.ViewModel
import ch.blick.news.base.event.Event
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLink
import ch.blick.news.blickUiComponents.topicEntity.TopicEntityView
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.topic.domain.tracking.TopicFollowedTracker
import ch.blick.news.topic.ui.entity.recyclerView.TopicEntityEvent
import ch.blick.news.topic.ui.followed.addButton.TopicFollowedAddButtonClickEvent
import ch.blick.news.topicDomain.TopicDomain
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

/**
 * Followed topics in subscription order. Dragging reorders the subscriptions, clicks open the
 * settings or unfollow dialog, and the add button leads to the topic add screen.
 */
class TopicFollowedViewModel(
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<Event>,
    private val getFollowedTopicWithSubscriptionAndRelatedEntities: TopicDomain.UseCase.GetFollowedTopicWithSubscriptionAndRelatedEntities,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val setSubscriptionsOrder: TopicDomain.UseCase.SetSubscriptionsOrder,
    private val topicEntityViewLayoutProvider: TopicDomain.Provider.TopicEntityViewLayout,
    private val topicFollowedTracker: TopicFollowedTracker,
) : ViewModel() {

    private val disposables by lazy { CompositeDisposable() }
    private val loadDisposables by lazy { CompositeDisposable() }
    private val isErrorSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
    private val isLoadingSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(true) }
    private val topicsSubject: Subject<List<TopicEntityView.Layout>> by lazy { BehaviorSubject.create() }

    val actions: Subject<TopicFollowedViewModelAction> by lazy { PublishSubject.create() }

    fun notifyUiEvent(uiEvent: UiEvent) {
        eventSubject.onNext(uiEvent)
    }

    /**
     * Subscribes to the UI events once and loads the followed topics; later calls only reload.
     */
    fun start() {
        if (disposables.size() == 0) {
            subscribeToUiEvents(eventSubject.observeOn(computationScheduler).ofType(UiEvent::class.java))
        }
        loadTopics()
    }

    fun onHelpClicked() {
        navigationController.goToLink(link = HELP_ARTICLE_ID.toLink(), metadata = metadataProvider.getMetadata())
    }

    fun observeHasLayouts(): Observable<Boolean> = topicsSubject.map { it.isNotEmpty() }.distinctUntilChanged()

    fun observePlaceholderState(): Observable<Boolean> = isErrorSubject.distinctUntilChanged()

    fun observeLoadingState(): Observable<Boolean> = isLoadingSubject.distinctUntilChanged()

    fun observeTopics(): Observable<List<TopicEntityView.Layout>> = topicsSubject

    override fun onCleared() {
        disposables.dispose()
        loadDisposables.dispose()
    }

    private fun subscribeToUiEvents(uiEvents: Observable<UiEvent>) {
        uiEvents.subscribe(::handleUiEvent, Timber::e).addTo(disposables)
    }

    private fun handleUiEvent(uiEvent: UiEvent) {
        when (uiEvent) {
            TopicFollowedUiEvent.ViewShown,
            TopicFollowedUiEvent.ViewStarted -> topicFollowedTracker.trackImpression(metadataProvider.getMetadata())
            TopicFollowedUiEvent.ReloadButtonClick -> loadTopics()
            TopicFollowedUiEvent.ToolbarNavigationItemClick -> navigationController.navigateBack()
            is TopicFollowedUiEvent.ItemDragStopped -> saveOrder(uiEvent.items)
            TopicFollowedAddButtonClickEvent -> navigationController.goToTopicAddScreen()
            is TopicEntityEvent.EntityClick -> actions.onNext(TopicFollowedViewModelAction.ShowSettingsDialog(uiEvent.layout.id))
            is TopicEntityEvent.NotificationIconClick ->
                actions.onNext(TopicFollowedViewModelAction.ShowSettingsDialog(uiEvent.layout.id))
            is TopicEntityEvent.FollowIconClick ->
                actions.onNext(TopicFollowedViewModelAction.ShowUnfollowDialog(uiEvent.layout.id))
            else -> Unit
        }
    }

    private fun loadTopics() {
        loadDisposables.clear()
        isErrorSubject.onNext(false)
        getFollowedTopicWithSubscriptionAndRelatedEntities()
            .subscribeOn(computationScheduler)
            .map { topics ->
                topics.map { topic ->
                    topicEntityViewLayoutProvider.getLayout(
                        canShowNotificationIcon = true,
                        isBarsIconVisible = true,
                        topicWithSubscriptionAndRelatedEntities = topic,
                    )
                }
            }
            .doOnSubscribe { isLoadingSubject.onNext(true) }
            .subscribe({ layouts ->
                isLoadingSubject.onNext(false)
                topicsSubject.onNext(layouts)
            }) { throwable ->
                Timber.e(throwable)
                isLoadingSubject.onNext(false)
                isErrorSubject.onNext(true)
            }
            .addTo(loadDisposables)
    }

    private fun saveOrder(items: List<TopicEntityView.Layout>) {
        setSubscriptionsOrder.setSubscriptionsOrder(items.map { it.id })
            .subscribeOn(computationScheduler)
            .subscribe({}, Timber::e)
            .addTo(disposables)
    }

    companion object {
        /**
         * The same help article the topic add screen links to.
         */
        private const val HELP_ARTICLE_ID = "20932493"
    }
}
