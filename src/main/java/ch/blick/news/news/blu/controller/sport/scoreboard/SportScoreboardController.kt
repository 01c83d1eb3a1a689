/*
 * Runs the sport scoreboard widgets in a widget list by listening to one shared event stream. When
 * scoreboard view models are inserted, each is bound to a loaded sport event and to its live
 * activity state. Polled updates and live activity state are combined and pushed into the view
 * model. Clicks become navigation, tracking, preference changes or live activity subscribe and
 * unsubscribe calls, and results leave through the action subject (messages) and the event subject
 * (loaded events). start subscribes once, reset clears and resubscribes, and stop ends everything;
 * dependencies are resolved lazily through Koin.
 */
package ch.blick.news.news.blu.controller.sport.scoreboard

import ch.blick.news.R
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.preference.Preference
import ch.blick.news.liveActivity.LiveActivity
import ch.blick.news.news.blu.mapper.SportEventMapper
import ch.blick.news.news.blu.provider.SportScoreboardLiveActivityStateProvider
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isLivescore
import ch.blick.news.news.domain.provider.UrlProvider
import ch.blick.news.news.extensions.ofAttachStateChangedEventType
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.news.tracking.SportLiveActivityTracker
import ch.blick.news.news.tracking.SportScoreboardTracker
import ch.blick.news.news.tracking.StreamingPartnerTracker
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.snackbar.SnackbarAction
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.sport.domain.contract.api.DisabledEventException
import ch.blick.news.sport.domain.contract.api.GetSportEventUseCase
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.entity.TopicWithSubscription
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.domain.entity.SportScoreboardBlock
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardEvent
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.soccer.SportScoreboardSoccerView
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class SportScoreboardController(
  private val computationScheduler: Scheduler,
  private val events: Observable<Event>,
  private val metadataProvider: MetadataProvider,
  private val navigationController: NavigationController,
  private val widgetControllerActionSubject: Subject<WidgetControllerAction>,
  private val widgetControllerEventSubject: Subject<WidgetControllerEvent>,
  private val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider
) : WidgetController {

  /**
   * Holds every top-level subscription of this controller, and subscribeToEvents checks its size
   * to refuse double subscription. After stop disposes it, RxJava disposes anything added later at
   * once, so reset, not start, is the way to restart.
   */
  private val disposables = CompositeDisposable()

  private val followedTopics by inject<TopicDomain.UseCase.GetFollowedTopicWithSubscriptions>(
    TopicDomain.UseCase.GetFollowedTopicWithSubscriptions::class.java
  )
  private val sportEventUseCase by inject<GetSportEventUseCase>(GetSportEventUseCase::class.java)
  private val topicByEntityId by inject<TopicDomain.UseCase.GetTopicByEntityId>(
    TopicDomain.UseCase.GetTopicByEntityId::class.java
  )
  private val topicBySportRadarId by inject<TopicDomain.UseCase.GetTopicBySportRadarId>(
    TopicDomain.UseCase.GetTopicBySportRadarId::class.java
  )
  private val preference by inject<Preference>(Preference::class.java)
  private val sportEventMapper by inject<SportEventMapper>(SportEventMapper::class.java)
  private val sportRepository by inject<LiveActivity.Sport.Repository>(LiveActivity.Sport.Repository::class.java)
  private val liveActivityTracker by inject<SportLiveActivityTracker>(SportLiveActivityTracker::class.java)
  private val liveActivityStateProvider by inject<SportScoreboardLiveActivityStateProvider>(
    SportScoreboardLiveActivityStateProvider::class.java
  )
  private val scoreboardTracker by inject<SportScoreboardTracker>(SportScoreboardTracker::class.java)
  private val streamingTracker by inject<StreamingPartnerTracker>(StreamingPartnerTracker::class.java)
  private val subscribeUseCase by inject<LiveActivity.Sport.UseCase.Subscribe>(
    LiveActivity.Sport.UseCase.Subscribe::class.java
  )
  private val unsubscribeUseCase by inject<LiveActivity.Sport.UseCase.Unsubscribe>(
    LiveActivity.Sport.UseCase.Unsubscribe::class.java
  )
  private val urlProvider by inject<UrlProvider>(UrlProvider::class.java)
  private val userRepository by inject<UserData.Repository>(UserData.Repository::class.java)

  /**
   * Read again on each access, so it can differ between calls and may be null; every tracker and
   * navigation call below takes it at that moment.
   */
  private val metadata: Metadata?
    get() = metadataProvider.getMetadata()

  /**
   * May be null, in which case updateWidgetViewModel only refreshes the widget without removing
   * it.
   */
  private val widgetRepository: WidgetViewModelRepository?
    get() = widgetViewModelRepositoryProvider.getRepository()

  override fun start() {
    subscribeToEvents()
  }

  /**
   * Terminal: dispose leaves the composite unusable, unlike clear in reset.
   */
  override fun stop() {
    disposables.dispose()
  }

  /**
   * clear cancels all bindings, including the per-scoreboard ones from bindScoreboard, but keeps
   * the composite usable, so subscribeToEvents passes its size guard and rebinds.
   */
  override fun reset() {
    disposables.clear()
    subscribeToEvents()
  }

  /**
   * Carries both values in one emission so the view model gets the state and the event together.
   */
  data class SportEventWithLiveActivityState(
    val liveActivityState: SportScoreboardViewModel.LiveActivityState,
    val sportEvent: SportEvent
  )

  @VisibleForTesting
  fun isSportLiveNotificationActive() = preference.isSportLiveNotificationActive() ?: false

  @VisibleForTesting
  fun hasLiveActivitySupport(sportType: SportType): Boolean =
    metadata?.isLivescore() == true && sportType == SportType.SOCCER

  @VisibleForTesting
  fun SportScoreboardViewModel.applyLiveActivityState(
    sportEventWithLiveActivityState: SportEventWithLiveActivityState
  ) {
    setLiveActivityState(sportEventWithLiveActivityState.liveActivityState)
    setSportEvent(sportEventWithLiveActivityState.sportEvent)
  }

  @VisibleForTesting
  fun observeLiveActivityState(sportEvent: SportEvent): Observable<SportScoreboardViewModel.LiveActivityState> {
    // combineLatest emits only after both the activity list and the topic list have each emitted
    // once; after that, every change on either side resolves the state again from the latest pair.
    return if (hasLiveActivitySupport(sportEvent.sportType)) {
      Observable.combineLatest(
        sportRepository.observeActivities().observeOn(computationScheduler),
        observeTopics()
      ) { sportLiveActivities, topicsWithLiveActivitySubscription ->
        liveActivityStateProvider.resolveLiveActivityState(sportEvent, sportLiveActivities, topicsWithLiveActivitySubscription)
      }
    } else {
      Observable.just(SportScoreboardViewModel.LiveActivityState.Unavailable)
    }
  }

  @VisibleForTesting
  fun observeSportEventWithLiveActivity(sportEvent: SportEvent): Observable<SportEventWithLiveActivityState> {
    // The initial event is emitted at once and polled updates follow. Because combineLatest needs
    // a state first, nothing is emitted until the live activity state is known;
    // distinctUntilChanged drops repeated equal states.
    return Observable.combineLatest(
      Observable.just(sportEvent)
        .mergeWith(observeSportEventUpdates(sportEvent)),
      observeLiveActivityState(sportEvent).distinctUntilChanged()
    ) { event, liveActivityState -> SportEventWithLiveActivityState(liveActivityState, event) }
  }

  @VisibleForTesting
  fun observeSportEventUpdates(sportEvent: SportEvent): Observable<SportEvent> {
    // The interval is used as both initial delay and period. For example, 30000 polls first after
    // 30 s and then every 30 s. A null or non-positive interval yields no updates, only the
    // initial event. A failed fetch ends the stream with an error.
    val relaodPollInterval = sportEvent.pollingIntervalMilliseconds
    return if (relaodPollInterval != null && relaodPollInterval > 0) {
      Observable.interval(
        relaodPollInterval.toLong(),
        relaodPollInterval.toLong(),
        TimeUnit.MILLISECONDS,
        computationScheduler
      )
        .flatMapSingle { sportEventUseCase.getSportEvent(sportEvent.eventId, sportEvent.sportType) }
    } else {
      Observable.empty()
    }
  }

  @VisibleForTesting
  fun observeTopics(): Observable<List<TopicEntity>> {
    // switchMap drops the followed-topic stream on logout. Emitting an empty list while logged out
    // keeps the combineLatest in observeLiveActivityState producing values.
    return userRepository.observeLoggedIn()
      .observeOn(computationScheduler)
      .switchMap { isLoggedIn ->
        if (isLoggedIn) {
          // Each emission of followed topics is reduced to those subscribed to live notifications.
          followedTopics.invoke().map(::fetchTopicsForAll)
        } else {
          Observable.just(emptyList<TopicEntity>())
        }
      }
  }

  @VisibleForTesting
  fun bindScoreboard(sportScoreboardViewModel: SportScoreboardViewModel) {
    // On a failed initial load, the widget is refreshed and removed from the repository, and the
    // error then reaches errorLog. On success, every emission updates the view model. The
    // subscription lives in the controller's composite, so reset and stop cancel it.
    val model = sportScoreboardViewModel.model
    sportEventUseCase.getSportEvent(model.matchId, model.sportType)
      .doOnError { updateWidgetViewModel(sportScoreboardViewModel) }
      .flatMapObservable(::observeSportEventWithLiveActivity)
      .doOnNext { sportScoreboardViewModel.applyLiveActivityState(it) }
      // Only report a loaded event when the sport event itself changed
      .distinctUntilChanged { it -> it.sportEvent }
      .subscribe(
        { emitSportEventLoaded(it.sportEvent, sportScoreboardViewModel) },
        ::errorLog
      )
      .addTo(disposables)
  }

  @VisibleForTesting
  fun subscribeToLiveActivityImpressionEvents(
    recyclerViewEvents: Observable<RecyclerViewEvent>,
    sportScoreboardViewModel: SportScoreboardViewModel
  ): Disposable {
    // Waits until the scoreboard with this label is attached and its layout shows the live
    // activity icon. firstElement then tracks a single impression and ends the subscription, so
    // each bound scoreboard reports at most once.
    return Observable.combineLatest(
      recyclerViewEvents.ofAttachStateChangedEventType<SportScoreboardViewModel>()
        .filter { it.item.label == sportScoreboardViewModel.label },
      sportScoreboardViewModel.layoutObservable()
        .observeOn(computationScheduler)
    ) { attacheStateChangedEvent, layout -> attacheStateChangedEvent to layout }
      .filter { it.first.isAttached && it.second.layoutIsVisible() }
      .firstElement()
      .subscribe(
        {
          // The highlight flag from the layout is passed as the onboarding visibility.
          handleLiveActivityImpression(
            it.second.hasLiveActivityActive(),
            sportScoreboardViewModel.currentLiveActivityState()
          )
        },
        Timber.Forest::e
      )
  }

  /**
   * Guards against binding the same events twice, which would duplicate navigation, tracking and
   * messages.
   */
  private fun subscribeToEvents() {
    if (disposables.size() > 0) {
      Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
      return
    }
    // Both subscriptions filter the same shared event stream by type.
    subscribeToRecyclerViewEvents(events.ofType(RecyclerViewEvent::class.java))
      .addTo(disposables)
    bindScoreboardEvents(events.ofType(SportScoreboardEvent::class.java))
      .addTo(disposables)
  }

  @VisibleForTesting
  fun bindScoreboardEvents(events: Observable<SportScoreboardEvent>): Disposable {
    // Collects every handler below so the caller can cancel them all through one disposable.
    val disposable = CompositeDisposable()

    // Tracking runs before the filter, so clicks on scoreboards without a link are still tracked.
    events.ofType(SportScoreboardEvent.LinkClick::class.java)
      .doOnNext { trackLinkClick(it.linkText) }
      .filter { it.viewModel.model.link != null }
      .map { it.viewModel.model.link!! }
      .subscribe(::navigateToLink, Timber.Forest::e)
      .addTo(disposable)

    // lookupTopic turns lookup errors into empty results, so one failed lookup does not end this
    // click stream.
    events.ofType(SportScoreboardEvent.CompetitorClick::class.java)
      .flatMapMaybe { lookupTopic(it.sportRadarId) }
      .filter { it.link != null }
      .map { it.link!! }
      .subscribe(::navigateToLink, Timber.Forest::e)
      .addTo(disposable)

    // Each branch below subscribes on its own to these clicks and reads the view model's state at
    // click time. The first branch tracks every click; the others act only for the state they
    // match.
    val liveActivityIconClicks = events.ofType(SportScoreboardEvent.LiveActivityIconClick::class.java)

    liveActivityIconClicks
      .subscribe(
        { click ->
          val layout = click.viewModel.currentLayout()
          // A missing layout counts as no active highlight.
          handleLiveActivityClick(layout?.hasLiveActivityActive() ?: false, click.viewModel.currentLiveActivityState())
        },
        Timber.Forest::e
      )
      .addTo(disposable)

    // Checked once, when this method runs. If notifications are off, only the first icon click
    // turns the preference on and marks that click's view model onboarding as completed; later
    // clicks do not repeat it until reset rebinds.
    if (!isSportLiveNotificationActive()) {
      liveActivityIconClicks.firstElement()
        .doOnSuccess { toggleLiveNotifications() }
        .subscribe(
          { it.viewModel.setOnboardingCompleted(true) },
          Timber.Forest::e
        )
        .addTo(disposable)
    }

    // For a subscription that comes from a followed topic, the topic is loaded and a message
    // naming it offers to open the followed topics.
    liveActivityIconClicks
      .filter { it.viewModel.currentLiveActivityState() is SportScoreboardViewModel.LiveActivityState.SubscribedByFollowedTopic }
      .map {
        (it.viewModel.currentLiveActivityState() as SportScoreboardViewModel.LiveActivityState.SubscribedByFollowedTopic).topicEntityId
      }
      .flatMapSingle { topicByEntityId.getTopicByEntityId(it) }
      .subscribe({ followTopicDialog(it) }, Timber.Forest::e)
      .addTo(disposable)

    liveActivityIconClicks
      .filter { it.viewModel.currentLiveActivityState() is SportScoreboardViewModel.LiveActivityState.Unsubscribed }
      .map { it.viewModel }
      .subscribe(::subscribeLiveActivity, Timber.Forest::e)
      .addTo(disposable)

    liveActivityIconClicks
      .filter { it.viewModel.currentLiveActivityState() is SportScoreboardViewModel.LiveActivityState.Subscribed }
      .map { it.viewModel }
      .subscribe(::unsubscribeLiveActivity, Timber.Forest::e)
      .addTo(disposable)

    // The safe cast yields null for any other state, so only Disabled with the matching reason
    // passes.
    liveActivityIconClicks
      .filter {
        (it.viewModel.currentLiveActivityState() as? SportScoreboardViewModel.LiveActivityState.Disabled)?.reason ==
          SportScoreboardViewModel.LiveActivityState.Disabled.Reason.TOO_EARLY
      }
      .subscribe({ showMessage(messageResId = R.string.sport_live_activity_too_early) }, Timber.Forest::e)
      .addTo(disposable)

    // Missing permission leads to a message with a shortcut to the app's notification settings.
    liveActivityIconClicks
      .filter {
        (it.viewModel.currentLiveActivityState() as? SportScoreboardViewModel.LiveActivityState.Disabled)?.reason ==
          SportScoreboardViewModel.LiveActivityState.Disabled.Reason.MISSING_PERMISSION
      }
      .subscribe({ notificationSettingsDialog() }, Timber.Forest::e)
      .addTo(disposable)

    // The partner click is tracked before navigating to the stream link.
    events.ofType(SportScoreboardEvent.LiveStreamButtonClick::class.java)
      .filter { it.viewModel.model.streaming != null }
      .map { it.viewModel.model.streaming!!.link }
      .doOnNext(::trackPartnerClick)
      .subscribe(::navigateToLink, Timber.Forest::e)
      .addTo(disposable)

    // distinct by label lets each scoreboard report a streaming impression once for as long as
    // this subscription lives, so reset allows it again.
    events.ofType(SportScoreboardEvent.LiveStreamButtonImpression::class.java)
      .distinct { it.viewModel.label }
      .filter { it.viewModel.model.streaming != null }
      .map { it.viewModel.model.streaming!!.link }
      .subscribe(::trackPartnerImpression, Timber.Forest::e)
      .addTo(disposable)

    return disposable
  }

  @VisibleForTesting
  fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable {
    val disposable = CompositeDisposable()
    // Only scoreboard view models are taken from each insert. distinct by label binds each
    // scoreboard once even if it is inserted again. Onboarding starts as completed when live
    // notifications are already on.
    events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
      .map { it.widgetViewModels.filterIsInstance<SportScoreboardViewModel>() }
      .flatMapIterable { it }
      .distinct { it.label }
      .doOnNext { viewModel ->
        viewModel.setOnboardingCompleted(isSportLiveNotificationActive())
        // The impression subscription joins this composite, while bindScoreboard adds to the
        // controller's composite.
        subscribeToLiveActivityImpressionEvents(events, viewModel).addTo(disposable)
      }
      .subscribe(::bindScoreboard, Timber.Forest::e)
      .addTo(disposable)
    return disposable
  }

  @VisibleForTesting
  fun metadataSectionFor(metadata: Metadata): String? {
    // A page without a path yields null, which subscribeLiveActivity replaces with an empty
    // section.
    val pagePath = metadata.path
    return if (pagePath != null) urlProvider.getBlickPageUrl(pagePath) else null
  }

  /**
   * Keeps only topics whose subscription includes live notifications. For example, three followed
   * topics with one such subscription give a one-element list.
   */
  private fun fetchTopicsForAll(topicWithSubscriptions: List<TopicWithSubscription>): List<TopicEntity> {
    return topicWithSubscriptions
      .filter { it.liveNotificationsSubscribed() }
      .map { it.topic }
  }

  private fun handleLiveActivityClick(
    isOnboardingVisible: Boolean,
    liveActivityState: SportScoreboardViewModel.LiveActivityState
  ) {
    liveActivityTracker.trackLiveActivityClick(isOnboardingVisible, liveActivityState, metadata)
  }

  private fun handleLiveActivityImpression(
    isOnboardingVisible: Boolean,
    liveActivityState: SportScoreboardViewModel.LiveActivityState
  ) {
    liveActivityTracker.trackRiveAnimationImpression(isOnboardingVisible, liveActivityState, metadata)
  }

  private fun trackLinkClick(linkText: String?) {
    scoreboardTracker.trackScoreboardLinkClick(linkText, metadata)
  }

  internal fun trackPartnerClick(link: Link) {
    streamingTracker.trackStreamingPartnerClick(link, metadata)
  }

  internal fun trackPartnerImpression(link: Link) {
    streamingTracker.trackStreamingPartnerImpression(link, metadata)
  }

  /**
   * Depends on the sport event set through applyLiveActivityState, so a click before the first
   * load only logs. If the mapper returns no notification, nothing is subscribed and no message is
   * shown.
   */
  internal fun subscribeLiveActivity(viewModel: SportScoreboardViewModel) {
    val sportEvent = viewModel.currentSportEvent()
    if (sportEvent == null) {
      Timber.e("Unable to subscribe to live activity because SportEvent is missing.")
      return
    }
    val notification = sportEventMapper.createLiveNotification(
      metadata?.let(::metadataSectionFor) ?: "",
      sportEvent
    )
    if (notification != null) {
      subscribeUseCase.subscribe(notification)
      showMessage(messageResId = R.string.sport_live_activity_subscribed)
    }
  }

  internal fun unsubscribeLiveActivity(viewModel: SportScoreboardViewModel) {
    // The id is built from the widget model's match id and sport type, not from the currently
    // loaded event.
    unsubscribeUseCase.unsubscribe(
      sportEventMapper.buildEventId(
        viewModel.model.matchId,
        viewModel.model.sportType
      )
    )

    showMessage(messageResId = R.string.sport_live_activity_unsubscribed)
  }

  /**
   * Because the vararg comes first, the later parameters must be passed by name.
   */
  private fun showMessage(
    vararg formatArgs: Any,
    @StringRes messageResId: Int,
    snackbarAction: SnackbarAction? = null
  ) {
    widgetControllerActionSubject.onNext(
      SportScoreboardControllerAction.ShowMessage(
        arrayOf(*formatArgs),
        messageResId = messageResId,
        snackbarAction = snackbarAction
      )
    )
  }

  /**
   * The widget is refreshed before removal, and removal is skipped when no repository is
   * available.
   */
  private fun updateWidgetViewModel(widgetViewModel: WidgetViewModel) {
    widgetViewModel.refresh()
    widgetRepository?.removeWidgetViewModel(widgetViewModel)
  }

  internal fun navigateToLink(link: Link) {
    navigationController.goToLink(
      link = link,
      metadata = metadata
    )
  }

  private fun emitSportEventLoaded(sportEvent: SportEvent, viewModel: SportScoreboardViewModel) {
    // Nothing is emitted when the block is not a scoreboard block or carries no scoreboard id.
    val blockId = (viewModel.block as? SportScoreboardBlock)?.scoreboardId
    if (blockId != null) {
      widgetControllerEventSubject.onNext(SportScoreboardControllerEvent.SportEventLoaded(blockId, sportEvent))
    }
  }

  private fun followTopicDialog(topic: TopicEntity) {
    showMessage(
      topic.title,
      messageResId = R.string.sport_live_activity_follow_topic,
      snackbarAction = SnackbarAction(
        SnackbarAction.ActionType.GO_TO_TOPIC_FOLLOWED,
        R.string.sport_live_activity_show_followed
      )
    )
  }

  private fun notificationSettingsDialog() {
    showMessage(
      messageResId = R.string.sport_live_activity_notifications_disabled,
      snackbarAction = SnackbarAction(
        SnackbarAction.ActionType.GO_TO_APPLICATION_NOTIFICATION_SETTINGS,
        R.string.sport_live_activity_open_settings
      )
    )
  }

  private fun toggleLiveNotifications() = preference.setSportLiveNotification(true)

  /**
   * Lookup errors complete empty instead of failing, so the click is ignored.
   */
  private fun lookupTopic(sportRadarId: String): Maybe<TopicEntity> =
    topicBySportRadarId.getTopicBySportRadarId(sportRadarId)
      .toMaybe()
      .onErrorComplete()

  private fun errorLog(e: Throwable) {
    // Disabled events are expected and stay silent; other errors are logged at debug level.
    if (e !is DisabledEventException) {
      Timber.d(e)
    }
  }

  companion object {

    @VisibleForTesting
    fun TopicWithSubscription.liveNotificationsSubscribed(): Boolean {
      // A topic without a subscription counts as not subscribed.
      return subscription?.toChannelSet()?.contains(TopicSubscription.Channel.LIVE_NOTIFICATIONS) ?: false
    }

    @VisibleForTesting
    fun SportScoreboardView.Layout.layoutIsVisible() =
      this is SportScoreboardSoccerView.Layout && liveActivityIcon.isVisible

    @VisibleForTesting
    fun SportScoreboardView.Layout.hasLiveActivityActive() =
      this is SportScoreboardSoccerView.Layout && liveActivityIcon.isHighlightVisible

  }
}
