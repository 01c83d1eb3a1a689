/*
 * Drives an overview widget that shows either a banner or a list of followed competitor topics,
 * and turns its clicks into navigation and tracking calls. start subscribes to a shared event
 * stream: lifecycle events feed a visibility subject, widget insertion binds the first overview
 * view model to the state subject, and user events trigger tracking plus navigation. State is
 * computed only while the view is visible, from login status and followed topics, and pushed
 * through stateSubject to bound view models. A separate set of attached view models, combined with
 * state changes and viewport timing, decides when impressions are tracked. reset restores defaults
 * and rebinds, while stop disposes everything.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import androidx.annotation.VisibleForTesting
import ch.blick.news.abtesting.domain.contract.dependency.ExperimentRepository
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.preference.Preference
import ch.blick.news.news.data.skeleton.SkeletonRepository
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.extensions.ofAttachStateChangedEventType
import ch.blick.news.news.extensions.visibleForAtLeast
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.tracking.TopicFmtOverviewTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicWithSubscription
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.model.Topic
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewEvent
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import kotlin.reflect.KClass
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class TopicFmtOverviewController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val widgetControllerActionSubject: Subject<WidgetControllerAction>
) : WidgetController {

    /**
     * Holds the event bindings and the bindings created after the first view model is inserted;
     * subscribeToEvents treats a non-empty container as already started.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Koin's inject resolves these dependencies lazily on first access, not at construction.
     */
    private val experimentRepository by inject<ExperimentRepository>(ExperimentRepository::class.java)
    /**
     * Holds only the pending onboarding trigger, so a banner click can cancel it by clearing this
     * container without touching other bindings.
     */
    private val clickSubscriptions = CompositeDisposable()
    private val getFollowedTopics by inject<TopicDomain.UseCase.GetFollowedTopicWithSubscriptions>(TopicDomain.UseCase.GetFollowedTopicWithSubscriptions::class.java)
    /**
     * Receives true on shown or started and false on hidden or stopped; it has no initial value,
     * so nothing runs until the first lifecycle event.
     */
    private val viewVisibleSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.create<Boolean>() }
    private val preference by inject<Preference>(Preference::class.java)
    private val skeletonRepository by inject<SkeletonRepository>(SkeletonRepository::class.java)
    /**
     * Starts at the default banner and replays its latest state to every view model bound later.
     */
    private val stateSubject: BehaviorSubject<TopicFmtOverviewViewModel.State> by lazy {
        BehaviorSubject.createDefault<TopicFmtOverviewViewModel.State>(Companion.Default.state)
    }
    private val tracker by inject<TopicFmtOverviewTracker>(TopicFmtOverviewTracker::class.java)
    private val userDataRepository by inject<UserData.Repository>(UserData.Repository::class.java)
    /**
     * Each read of Default.visibleViewModels builds a new LinkedHashSet, so every reset starts
     * from an empty set instead of sharing one instance.
     */
    private val visibleViewModelsSubject: BehaviorSubject<MutableSet<TopicFmtOverviewViewModel>> by lazy {
        BehaviorSubject.createDefault<MutableSet<TopicFmtOverviewViewModel>>(Companion.Default.visibleViewModels)
    }

    /**
     * Non-null only while observeState is feeding stateSubject; bindViewVisibility checks it to
     * avoid a second subscription.
     */
    private var viewSubscription: Disposable? = null

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        subscriptions.dispose()
        clickSubscriptions.dispose()
        disposeViewSubscription()
    }

    override fun reset() {
        // Defaults are pushed before the subscriptions are cleared, so view models still bound
        // receive the default banner before they are unbound.
        visibleViewModelsSubject.onNext(Companion.Default.visibleViewModels)
        stateSubject.onNext(Companion.Default.state)
        subscriptions.clear()
        disposeViewSubscription()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // reset clears subscriptions first, so this guard only stops a second start from binding
        // the event streams twice.
        if (subscriptions.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        bindLifecycleEvents(events.ofType(LifecycleEvent::class.java))
            .addTo(subscriptions)
        bindWidgetsInserted(events.ofType(RecyclerViewEvent::class.java))
            .addTo(subscriptions)
        bindUserEvents(events.ofType(TopicFmtOverviewEvent::class.java))
            .addTo(subscriptions)
    }

    private fun disposeViewSubscription() {
        viewSubscription?.dispose()
        viewSubscription = null
    }

    @VisibleForTesting
    fun getDefaultBanner(): TopicFmtOverviewViewModel.State.Banner {
        // Yields null when the experiment has no value or the value is not a String, giving a
        // banner without a custom title.
        val bannerTitle = experimentRepository.getValue("native-fmt-title")?.value as? String
        return TopicFmtOverviewViewModel.State.Banner(bannerTitle)
    }

    @VisibleForTesting
    fun getFollowedTopicsState(): Observable<List<Topic>> {
        // Emits again whenever the use case emits, keeping only competitor topics and dropping any
        // that toTopic rejects because they have no link.
        return getFollowedTopics()
            // Only competitor topics are shown in the overview.
            .map { followedTopics ->
                followedTopics.filter { topicWithSubscription ->
                    topicWithSubscription.topic.type == TopicEntity.Type.COMPETITOR
                }
            }
            .map { followedTopics ->
                followedTopics.mapNotNull { topicWithSubscription ->
                    toTopic(topicWithSubscription)
                }
            }
    }

    private fun getMetadataState(): Metadata? {
        return metadataProvider.getMetadata()
    }

    private fun isUserLoggedIn(): Boolean {
        return userDataRepository.isLoggedIn()
    }

    private fun isViewVisibleDistinct(): Observable<Boolean> {
        return viewVisibleSubject.distinctUntilChanged()
    }

    internal fun navigateToLinkTarget(link: Link) {
        navigationController.goToLink(link = link, metadata = getMetadataState())
    }

    @VisibleForTesting
    fun trackBannerHidden() {
        // Calls the tracker's banner impression method with the current banner state and metadata.
        tracker.trackBannerImpression(getTrackerBannerState(), getMetadataState())
    }

    @VisibleForTesting
    fun trackBannerShown() {
        // Calls the tracker's banner click method; it runs from the BannerClick handler before
        // navigation.
        tracker.trackBannerClick(getTrackerBannerState(), getMetadataState())
    }

    @VisibleForTesting
    fun trackTopicAdd() {
        trackTopicsClick(TopicFmtOverviewTracker.TopicsClickAction.ADD)
    }

    @VisibleForTesting
    fun trackTopicClick() {
        trackTopicsClick(TopicFmtOverviewTracker.TopicsClickAction.TOPIC)
    }

    @VisibleForTesting
    fun trackTopicsClick(topicsClickAction: TopicFmtOverviewTracker.TopicsClickAction) {
        tracker.trackTopicsClick(getMetadataState(), topicsClickAction)
    }

    @VisibleForTesting
    fun trackTopicsViewed() {
        tracker.trackOverviewImpression(getMetadataState())
    }

    @VisibleForTesting
    fun trackSettingsOpened() {
        trackTopicsClick(TopicFmtOverviewTracker.TopicsClickAction.SETTINGS)
    }

    @VisibleForTesting
    fun getTrackerBannerState(): TopicFmtOverviewTracker.BannerState {
        // observeState shows the banner to a logged-in user only when the followed list is empty,
        // hence NO_TOPICS for that case.
        return if (isUserLoggedIn()) {
            TopicFmtOverviewTracker.BannerState.NO_TOPICS
        } else {
            TopicFmtOverviewTracker.BannerState.USER_NOT_LOGGED_IN
        }
    }

    private fun openTopics() {
        navigationController.goToTopicAddScreen()
    }

    private fun openValneBex() {
        navigationController.goToTopicFollowedScreen()
    }

    @VisibleForTesting
    fun shouldShowOnboarding(): Boolean {
        // Once flagOne is true, set by a banner click or by a shown onboarding, onboarding is
        // never offered again; otherwise a missing skeleton or feature flag also yields false.
        if (preference.flagOne == true) {
            return false
        }
        val skeleton = skeletonRepository.getSkeleton()
        return skeleton?.featureFlags?.isFollowMyTeamEnabled == true
    }

    @VisibleForTesting
    fun showOnboarding() {
        widgetControllerActionSubject.onNext(TopicFmtOverviewControllerAction.ShowOnboarding)
    }

    @VisibleForTesting
    fun bindUserEvents(events: Observable<TopicFmtOverviewEvent>): Disposable {
        // The four click streams share this container so the caller can add them to subscriptions
        // as one disposable.
        val disposable = CompositeDisposable()

        events
            .ofType(TopicFmtOverviewEvent.BannerClick::class.java)
            .doOnNext {
                // Tracking runs before navigation because doOnNext fires ahead of the subscriber;
                // clearing clickSubscriptions drops any pending onboarding trigger.
                trackBannerShown()
                preference.flagOne = true
                clickSubscriptions.clear()
            }
            .subscribe({ openTopics() }, Timber::e)
            .addTo(disposable)

        events
            .ofType(TopicFmtOverviewEvent.PlusButtonClick::class.java)
            .doOnNext { trackTopicAdd() }
            .subscribe({ openTopics() }, Timber::e)
            .addTo(disposable)

        // Each topic click is tracked, then navigates to that topic's link together with the
        // current page metadata.
        events
            .ofType(TopicFmtOverviewEvent.TopicClick::class.java)
            .map { it.topicLayout.link }
            .doOnNext { trackTopicClick() }
            .subscribe(::navigateToLinkTarget, Timber::e)
            .addTo(disposable)

        events
            .ofType(TopicFmtOverviewEvent.SettingsClick::class.java)
            .doOnNext { trackSettingsOpened() }
            .subscribe({ openValneBex() }, Timber::e)
            .addTo(disposable)

        return disposable
    }

    @VisibleForTesting
    fun bindViewModelState(viewModel: TopicFmtOverviewViewModel) {
        // Only the state's class matters here: a Banner state records a banner impression, a
        // Topics state an overview impression.
        when (viewModel.currentState) {
            is TopicFmtOverviewViewModel.State.Banner -> trackBannerHidden()
            is TopicFmtOverviewViewModel.State.Topics -> trackTopicsViewed()
        }
    }

    @VisibleForTesting
    fun observeState(): Observable<TopicFmtOverviewViewModel.State> {
        // switchMap drops the previous topics stream on each login change, so a logout immediately
        // replaces topics with the banner.
        return userDataRepository.observeLoggedIn()
            .observeOn(computationScheduler)
            .switchMap { isLoggedIn: Boolean ->
                if (isLoggedIn) {
                    getFollowedTopicsState()
                        .map<TopicFmtOverviewViewModel.State> { followedTopics ->
                            if (followedTopics.isEmpty()) {
                                getDefaultBanner()
                            } else {
                                TopicFmtOverviewViewModel.State.Topics(followedTopics)
                            }
                        }
                } else {
                    Observable.just<TopicFmtOverviewViewModel.State>(getDefaultBanner())
                }
            }
            .distinctUntilChanged()
    }

    @VisibleForTesting
    fun bindViewVisibility(isViewVisibleObservable: Observable<Boolean>) {
        // The input is distinct, so a visible signal normally arrives only after a hidden one and
        // opens a fresh state subscription.
        isViewVisibleObservable
            .subscribe({ isViewVisible ->
                if (isViewVisible && viewSubscription == null) {
                    viewSubscription = observeState().subscribe(stateSubject::onNext, Timber::e)
                } else {
                    // Any other case, including a hidden signal, disposes the state subscription
                    // and nulls it, so the next visible signal restarts observeState.
                    disposeViewSubscription()
                }
            }, Timber::e)
            .addTo(subscriptions)
    }

    @VisibleForTesting
    fun bindLifecycleEvents(events: Observable<LifecycleEvent>): Disposable {
        // Other lifecycle events are dropped, so only these four can change visibility.
        return events
            .filter {
                it is LifecycleEvent.ViewShown || it is LifecycleEvent.ViewStarted ||
                    it is LifecycleEvent.ViewHidden || it is LifecycleEvent.ViewStopped
            }
            .map { it is LifecycleEvent.ViewShown || it is LifecycleEvent.ViewStarted }
            .subscribe(viewVisibleSubject::onNext, Timber::e)
    }

    @VisibleForTesting
    fun bindWidgetsInserted(events: Observable<RecyclerViewEvent>): Disposable {
        // Only the first overview view model found, distinct by label, is bound to the state;
        // firstElement then ends this binding and starts the visibility, attach and viewport
        // bindings once.
        return events
            .ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map { event -> event.insertedWidgetViewModels.filterIsInstance<TopicFmtOverviewViewModel>() }
            .flatMapIterable { it }
            .distinct { viewModel -> viewModel.label }
            .doOnNext(::bindStateToViewModel)
            .firstElement()
            .subscribe({ onFirstViewModelInserted(events) }, Timber::e)
    }

    private fun onFirstViewModelInserted(recyclerViewEvents: Observable<RecyclerViewEvent>) {
        // These bindings are deferred until a view model exists, so state is not computed and
        // impressions are not tracked for a widget that was never inserted.
        bindViewVisibility(isViewVisibleDistinct())
        bindVisibleViewModels(recyclerViewEvents.ofAttachStateChangedEventType<TopicFmtOverviewViewModel>())
        bindViewportEvents(recyclerViewEvents)
    }

    @VisibleForTesting
    fun bindStateToViewModel(viewModel: TopicFmtOverviewViewModel) {
        // Because stateSubject is a BehaviorSubject, the view model gets the current state
        // immediately, then every later one.
        stateSubject
            .subscribe(viewModel::setState, Timber::e)
            .addTo(subscriptions)
    }

    // Tracks a view model when it enters the viewport or when the state changes while it is visible.
    @VisibleForTesting
    fun bindViewportEvents(recyclerViewEvents: Observable<RecyclerViewEvent>) {
        // Grouping by label and comparing consecutive entries tracks a view model again only when
        // its state class changes; a new banner title keeps the class Banner and is not tracked
        // again, while Banner to Topics is.
        Observable.merge(
            getVisibleViewModelWhenEntersInTheViewport(recyclerViewEvents),
            getVisibleViewModelsOnStateChange()
        )
            .groupBy { it.viewModel.label }
            .flatMap { group ->
                group.distinctUntilChanged().map { it.viewModel }
            }
            .subscribe(::bindViewModelState, Timber::e)
            .addTo(subscriptions)
    }

    @VisibleForTesting
    fun getVisibleViewModelWhenEntersInTheViewport(
        recyclerViewEvents: Observable<RecyclerViewEvent>
    ): Observable<ViewModelWithStateClass> {
        // A view model counts as entering the viewport only after it has stayed visible for at
        // least 400 ms.
        return recyclerViewEvents
            .visibleForAtLeast<TopicFmtOverviewViewModel>(400L, computationScheduler)
            .map { viewModel -> viewModel.toViewModelWithState() }
    }

    @VisibleForTesting
    fun getVisibleViewModelsOnStateChange(): Observable<ViewModelWithStateClass> {
        // Fires on each state emission, pairing the new state's class with every currently
        // attached view model; attach changes alone do not fire it.
        return stateSubject
            .withLatestFrom(
                visibleViewModelsSubject,
                BiFunction<TopicFmtOverviewViewModel.State, MutableSet<TopicFmtOverviewViewModel>, List<ViewModelWithStateClass>> { state, visibleViewModels ->
                    visibleViewModels.map { viewModel ->
                        ViewModelWithStateClass(state::class, viewModel)
                    }
                }
            )
            .flatMapIterable { it }
    }

    @VisibleForTesting
    fun bindVisibleViewModels(events: Observable<AttachStateChangedEvent<TopicFmtOverviewViewModel>>) {
        // The set is changed in place and the same instance is emitted again, so
        // getVisibleViewModelsOnStateChange always sees the latest attached view models.
        events
            .withLatestFrom(
                visibleViewModelsSubject,
                BiFunction<AttachStateChangedEvent<TopicFmtOverviewViewModel>, MutableSet<TopicFmtOverviewViewModel>, MutableSet<TopicFmtOverviewViewModel>> { event, visibleViewModels ->
                    if (event.isAttached) {
                        visibleViewModels.add(event.item)
                    } else {
                        visibleViewModels.remove(event.item)
                    }
                    visibleViewModels
                }
            )
            .subscribe(visibleViewModelsSubject::onNext, Timber::e)
            .addTo(subscriptions)

        // Onboarding is armed only if eligible now, and rechecked on each detach; the first detach
        // while still eligible shows it once and sets flagOne so it stays off.
        if (shouldShowOnboarding()) {
            events
                .filter { !it.isAttached }
                .filter { shouldShowOnboarding() }
                .firstElement()
                .subscribe({
                    showOnboarding()
                    preference.flagOne = true
                }, Timber::e)
                .addTo(clickSubscriptions)
        }
    }

    @VisibleForTesting
    fun toTopic(topicWithSubscription: TopicWithSubscription): Topic? {
        val topic = topicWithSubscription.topic
        // A topic without a link returns null here before any Topic is built, which makes
        // getFollowedTopicsState skip it.
        return Topic(
            abbreviation = topic.abbreviation,
            backgroundImageModel = topic.backgroundImage,
            link = topic.link ?: return null,
            logoImageModel = topic.image,
            title = topic.title
        )
    }

    companion object {
        /**
         * Captures the class of the state the view model holds at this moment, not any later
         * state.
         */
        fun TopicFmtOverviewViewModel.toViewModelWithState(): ViewModelWithStateClass {
            return ViewModelWithStateClass(currentState::class, this)
        }

        object Default {
            /**
             * Reused by the state subject's initial value and by reset.
             */
            val state: TopicFmtOverviewViewModel.State.Banner = TopicFmtOverviewViewModel.Companion.Default.defaultBanner
            val visibleViewModels: MutableSet<TopicFmtOverviewViewModel>
                get() = LinkedHashSet()
        }
    }

    /**
     * Data class equality includes the private stateClass, which is what lets bindViewportEvents
     * detect a change of state class per view model.
     */
    data class ViewModelWithStateClass(
        private val stateClass: KClass<out TopicFmtOverviewViewModel.State>,
        val viewModel: TopicFmtOverviewViewModel
    )
}
