/*
 * Turns sport competitor widget events into navigation, dialogs, tracking and controller events,
 * and keeps the layouts of competitor view models in step with the user's topics. All
 * subscriptions live in one CompositeDisposable that start fills and the guard in
 * subscribeToEvents protects. stop disposes that composite, while reset clears it and binds again.
 * Each click looks up a topic by its sportRadarId, drops lookups that fail, and pushes an action
 * into widgetControllerActionSubject. When the feature flag is on, screen view models and topic
 * lists are combined, so each competitor view model either publishes a topic layout or refreshes
 * its own.
 */
package ch.blick.news.news.blu.controller.sport.competitor

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.data.skeleton.SkeletonRepository
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.news.tracking.TopicAddIconTracker
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicWithSubscriptionAndRelatedEntities
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.widgets.sport.competitor.ui.SportCompetitorEvent
import ch.blick.news.widgets.widgets.sport.competitor.ui.SportCompetitorViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportCompetitorController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val screenViewModelsObservable: Observable<ScreenViewModels>,
    private val widgetControllerActionSubject: Subject<WidgetControllerAction>,
    private val widgetControllerEventSubject: Subject<WidgetControllerEvent>
) : WidgetController {
    /**
     * Holds every subscription this controller makes; its size is what subscribeToEvents checks to
     * avoid binding twice.
     */
    private val disposables = CompositeDisposable()

    /**
     * These dependencies are resolved lazily through Koin on first access, not at construction.
     */
    private val topicBySportRadarIdUseCase: TopicDomain.UseCase.GetTopicBySportRadarId by KoinJavaComponent.inject(TopicDomain.UseCase.GetTopicBySportRadarId::class.java)
    private val topicWithSubscriptionUseCase: TopicDomain.UseCase.GetTopicWithSubscriptionBySportRadarId by KoinJavaComponent.inject(TopicDomain.UseCase.GetTopicWithSubscriptionBySportRadarId::class.java)
    private val topicWithSubscriptionAndEntitiesUseCase: TopicDomain.UseCase.GetTopicWithSubscriptionAndRelatedEntities by KoinJavaComponent.inject(TopicDomain.UseCase.GetTopicWithSubscriptionAndRelatedEntities::class.java)
    private val skeletonRepository: SkeletonRepository by KoinJavaComponent.inject(SkeletonRepository::class.java)
    private val topicAddIconTracker: TopicAddIconTracker by KoinJavaComponent.inject(TopicAddIconTracker::class.java)
    private val topicEntityViewLayout: TopicDomain.Provider.TopicEntityViewLayout by KoinJavaComponent.inject(TopicDomain.Provider.TopicEntityViewLayout::class.java)
    private val userDataRepository: UserData.Repository by KoinJavaComponent.inject(UserData.Repository::class.java)

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        // Disposing leaves the composite disposed, so anything added to it later is disposed at
        // once; reset uses clear instead.
        disposables.dispose()
    }

    override fun reset() {
        // clear disposes the current subscriptions but keeps the composite usable and empties it,
        // so the guard below lets the rebinding through.
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Each binding adds one entry, so after any start the size is two or three and a second
        // start only logs a warning.
        if (disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions")
            return
        }

        val recyclerViewEvents = events.ofType(RecyclerViewEvent::class.java)
        bindRecyclerEvents(recyclerViewEvents)
            .addTo(disposables)

        val sportCompetitorEvents = events.ofType(SportCompetitorEvent::class.java)
        bindTorteZa(sportCompetitorEvents)
            .addTo(disposables)

        // The flag is read only when subscribing, so a change takes effect on the next reset.
        if (isTopicFeatureEnabled()) {
            // Topic list emissions reach the combine on computationScheduler.
            val topicWithSubscriptionAndRelatedEntities = topicWithSubscriptionAndEntitiesUseCase()
                .observeOn(computationScheduler)
            combineTopicsAndViewModels(screenViewModelsObservable, topicWithSubscriptionAndRelatedEntities)
                .addTo(disposables)
        }
    }

    @VisibleForTesting
    fun isTopicFeatureEnabled(): Boolean {
        // A missing skeleton or missing feature flags count as disabled.
        return skeletonRepository.getSkeleton()?.featureFlags?.isFollowMyTeamEnabled ?: false
    }

    @VisibleForTesting
    fun bindRecyclerEvents(events: Observable<RecyclerViewEvent>): Disposable {
        // firstElement makes this fire once: the first inserted batch holding any
        // SportCompetitorViewModel emits CompetitorInserted and the subscription then completes;
        // later insertions are ignored until reset.
        return events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .filter { event -> event.insertedWidgetViewModels.any { it is SportCompetitorViewModel } }
            .firstElement()
            .subscribe(
                { emitCompetitorInserted() },
                Timber::e
            )
    }

    @VisibleForTesting
    fun bindTorteZa(events: Observable<SportCompetitorEvent>): Disposable {
        // All five click streams share one inner composite, returned as a single Disposable for
        // the caller to add.
        return CompositeDisposable().apply {
            // Entity clicks navigate to the topic's link; topics without a link are dropped, and
            // failed lookups complete empty so the stream keeps running.
            events.ofType(SportCompetitorEvent.EntityClick::class.java)
                .map { it.viewModel.model.sportRadarId }
                .flatMapMaybe { getTopicBySportRadarIdSafely(it) }
                .filter { it.link != null }
                .map { it.link!! }
                .subscribe(
                    { this@SportCompetitorController.goToLink(it) },
                    Timber::e
                )
                .addTo(this)

            // isLoggedIn is evaluated on each click, so the same click goes down exactly one of
            // the logged-out or logged-in paths.
            val followIconClickEvents = events.ofType(SportCompetitorEvent.FollowIconClick::class.java).map { it.viewModel.model.sportRadarId }
            // Logged-out users get the add click tracked with the topic id and are then sent to
            // login with that id.
            followIconClickEvents
                .filter { !userDataRepository.isLoggedIn() }
                .flatMapMaybe { getTopicBySportRadarIdSafely(it) }
                .doOnNext { trackTopicAddIconClick(it.id) }
                .subscribe(
                    { this@SportCompetitorController.openLoginFromFmt(it.id) },
                    Timber::e
                )
                .addTo(this)

            // This stream is cold and subscribed by the two branches below, so each logged-in
            // click runs the subscription lookup once per branch.
            val topicsWithSubscription = followIconClickEvents
                .filter { userDataRepository.isLoggedIn() }
                .flatMapMaybe {
                    // A failing lookup becomes an empty result instead of terminating the shared
                    // click stream.
                    topicWithSubscriptionUseCase.getTopicWithSubscriptionBySportRadarId(it)
                        .toMaybe()
                        .onErrorComplete()
                }

            // A followed topic offers to unfollow it
            topicsWithSubscription
                .filter { it.hasSubscription() }
                .map { it.topicId }
                .subscribe(
                    { this@SportCompetitorController.showUnfollowDialog(it) },
                    Timber::e
                )
                .addTo(this)

            // A topic not followed yet is tracked and opens its settings
            topicsWithSubscription
                .filter { !it.hasSubscription() }
                .map { it.topicId }
                .doOnNext { trackTopicAddIconClick(it) }
                .subscribe(
                    { this@SportCompetitorController.showSettingsDialog(it) },
                    Timber::e
                )
                .addTo(this)

            // Notification icon clicks open the settings dialog whatever the login state, without
            // tracking.
            events.ofType(SportCompetitorEvent.NotificationIconClick::class.java)
                .map { it.viewModel.model.sportRadarId }
                .flatMapMaybe { getTopicBySportRadarIdSafely(it) }
                .map { it.id }
                .subscribe(
                    { this@SportCompetitorController.showSettingsDialog(it) },
                    Timber::e
                )
                .addTo(this)
        }
    }

    @VisibleForTesting
    fun combineTopicsAndViewModels(
        screenViewModelsObservable: Observable<ScreenViewModels>,
        topicWithSubscriptionAndRelatedEntitiesObservable: Observable<List<TopicWithSubscriptionAndRelatedEntities>>
    ): Disposable {
        // combineLatest waits until both streams have emitted, then reruns on each emission of
        // either. Example: topics with sportRadarIds "a" and blank, view models "a" and "b": "a"
        // publishes a layout, "b" refreshes.
        return Observable.combineLatest(
            screenViewModelsObservable.map { it.widgetViewModels.filterIsInstance<SportCompetitorViewModel>() },
            topicWithSubscriptionAndRelatedEntitiesObservable,
            BiFunction { viewModels: List<SportCompetitorViewModel>, topics: List<TopicWithSubscriptionAndRelatedEntities> ->
                val byId = topics.indexTopicsById()
                for (viewModel in viewModels) {
                    // View models with no matching topic fall back to refreshLayout.
                    val entity = byId[viewModel.model.sportRadarId]
                    if (entity != null) {
                        // The notification icon is always allowed here; the layout provider
                        // decides the rest from the entity.
                        val layout = topicEntityViewLayout.getLayout(
                            canShowNotificationIcon = true,
                            topicWithSubscriptionAndRelatedEntities = entity
                        )
                        viewModel.publishLayout(layout)
                    } else {
                        viewModel.refreshLayout()
                    }
                }
            }
        )
            .subscribe(
                { Timber.d("Competitors widgets are updated") },
                Timber::e
            )
    }

    private fun emitCompetitorInserted() {
        // Insertion is reported as a controller event, while the click results below go out as
        // controller actions.
        widgetControllerEventSubject.onNext(SportCompetitorControllerEvent.CompetitorInserted)
    }

    private fun openLoginFromFmt(topicEntityId: String) {
        widgetControllerActionSubject.onNext(SportCompetitorControllerAction.GoToLoginFromFmt(topicEntityId))
    }

    private fun showSettingsDialog(topicEntityId: String) {
        widgetControllerActionSubject.onNext(SportCompetitorControllerAction.ShowSettingsDialog(topicEntityId))
    }

    private fun showUnfollowDialog(topicEntityId: String) {
        widgetControllerActionSubject.onNext(SportCompetitorControllerAction.ShowUnfollowDialog(topicEntityId))
    }

    private fun trackTopicAddIconClick(topicEntityId: String) {
        // Metadata is read at click time, so tracking reflects the screen state at that moment.
        topicAddIconTracker.trackAddTeam(
            metadataProvider.getMetadata(),
            topicEntityId
        )
    }

    private fun goToLink(link: Link) {
        // Navigation also takes its metadata from the provider at the moment of the click.
        navigationController.goToLink(
            link = link,
            metadata = metadataProvider.getMetadata()
        )
    }

    /**
     * Errors turn into completion, so a failed lookup just drops that click.
     */
    private fun getTopicBySportRadarIdSafely(sportRadarId: String): Maybe<TopicEntity> {
        return topicBySportRadarIdUseCase.getTopicBySportRadarId(sportRadarId)
            .toMaybe()
            .onErrorComplete()
    }

    companion object {
        @VisibleForTesting
        fun List<TopicWithSubscriptionAndRelatedEntities>.indexTopicsById(): Map<String, TopicWithSubscriptionAndRelatedEntities> {
            return this
                .filter { !it.topicEntity.sportRadarId.isNullOrBlank() }
                .associateBy { it.topicEntity.sportRadarId!! }
        }
    }
}
