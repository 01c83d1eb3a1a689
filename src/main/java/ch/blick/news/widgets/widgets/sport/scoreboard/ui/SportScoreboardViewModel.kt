/*
 * Builds the display state for a sport scoreboard widget and reports its user actions. Three input
 * subjects (onboarding visibility, live activity state and sport event) are fed through setters
 * and combined on the computation scheduler by the layout mapper into a layout subject that the
 * view reads. When the model has streaming, each sport event also produces a live stream button
 * layout. Clicks and impressions go into the shared widget event subject as SportScoreboardEvent
 * values that carry this view model. Subscriptions made in init are held in disposables, and the
 * impression subscription is held in streamDisposables; refresh disposes both.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.scoreboard.model.SportScoreboardModel
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.blu.SportScoreboardLayoutMapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class SportScoreboardViewModel(
    private val computationScheduler: Scheduler,
    override val model: SportScoreboardModel,
    private val sportScoreboardLayoutMapper: SportScoreboardLayoutMapper,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    /**
     * Built once, on first access, from the constructor model; onLinkClick sends its text.
     */
    val linkLayout by lazy { createLinkLayout(model) }

    private val disposables = CompositeDisposable()
    private val streamDisposables = CompositeDisposable()
    /**
     * Starts at false so combineLatest in bindLayout has a value before setOnboardingCompleted is
     * ever called.
     */
    private val onboardingVisibleSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
    /**
     * Has no default, so currentLayout is null until the first sport event has been mapped.
     */
    private val layoutSubject: BehaviorSubject<SportScoreboardView.Layout> by lazy { BehaviorSubject.create() }
    private val liveActivityStateSubject: BehaviorSubject<LiveActivityState> by lazy {
        // Starts at Unavailable, for the same reason as the onboarding default.
        BehaviorSubject.createDefault<LiveActivityState>(LiveActivityState.Unavailable)
    }
    /**
     * Not lazy and starts hidden, so liveStreamVisibleObservable first emits false even when the
     * model has no streaming.
     */
    private val liveStreamButtonLayoutSubject: BehaviorSubject<SportScoreboardView.LiveStreamButtonLayout> =
        BehaviorSubject.createDefault(emptyLiveStreamButtonLayout())
    /**
     * Has no default, so neither the layout nor the button layout is computed until setSportEvent
     * is called.
     */
    val sportEventSubject: BehaviorSubject<SportEvent> by lazy { BehaviorSubject.create() }

    // region Events
    fun onContentViewCreated(isCollapsible: Boolean) {
        widgetEventSubject.onNext(
            SportScoreboardEvent.ContentViewCreated(isCollapsible = isCollapsible, viewModel = this)
        )
    }

    fun onLiveActivityIconClick() {
        widgetEventSubject.onNext(SportScoreboardEvent.LiveActivityIconClick(viewModel = this))
    }

    fun onHomeClick() {
        emitCompetitorClick(TeamSide.HOME)
    }

    fun onAwayClick() {
        emitCompetitorClick(TeamSide.AWAY)
    }

    fun onLinkClick() {
        widgetEventSubject.onNext(SportScoreboardEvent.LinkClick(linkText = linkLayout.text, viewModel = this))
    }

    fun onLiveStreamButtonClick() {
        widgetEventSubject.onNext(SportScoreboardEvent.LiveStreamButtonClick(viewModel = this))
    }

    private fun emitCompetitorClick(teamSide: TeamSide) {
        // Only a SportEventSoccer carries team ids. A null event, another sport, or a null or
        // blank id is logged and sends no event.
        val sportRadarId = getSportRadarId(currentSportEvent(), teamSide)
        if (sportRadarId.isNullOrBlank()) {
            Timber.e("Can not emit click event because sportRadarId is NULL")
        } else {
            widgetEventSubject.onNext(
                SportScoreboardEvent.CompetitorClick(sportRadarId = sportRadarId, viewModel = this)
            )
        }
    }

    private fun getSportRadarId(sportEvent: SportEvent?, teamSide: TeamSide): String? {
        return when (teamSide) {
            TeamSide.HOME -> (sportEvent as? SportEventSoccer)?.homeTeam?.sportRadarId
            TeamSide.AWAY -> (sportEvent as? SportEventSoccer)?.awayTeam?.sportRadarId
        }
    }
    // endregion

    // region Bind
    fun bindLiveStreamVisibility() {
        // Each call adds one more subscription to streamDisposables; clearStreamDisposables
        // removes them all.
        subscribeLiveStreamVisibility(liveStreamVisibleObservable())
    }

    fun clearStreamDisposables() {
        // clear, unlike dispose, leaves the composite usable, so bindLiveStreamVisibility can
        // subscribe again afterwards.
        streamDisposables.clear()
    }

    /**
     * Runs after the property initializers declared above it, so the composites and the eager
     * button subject already exist here.
     */
    init {
        bindLayout(
            isLiveActivityOnboardingVisibleObservable = onboardingVisibleSubject,
            liveActivityStateObservable = liveActivityStateSubject,
            sportEventObservable = sportEventSubject,
        ).addTo(disposables)
        // Without streaming, the button subject keeps its hidden default for the lifetime of this
        // view model.
        if (hasStreaming()) {
            bindLiveStreamButton(
                sportEventObservable = sportEventSubject,
                sportScoreboardModel = model,
            ).addTo(disposables)
        }
    }

    @VisibleForTesting
    fun bindLayout(
        isLiveActivityOnboardingVisibleObservable: Observable<Boolean>,
        liveActivityStateObservable: Observable<LiveActivityState>,
        sportEventObservable: Observable<SportEvent>
    ): Disposable {
        // combineLatest emits only after all three sources have emitted once. The first two have
        // defaults, so the first layout follows the first sport event. Each source drops values
        // equal to its previous one. After an error is logged the subscription ends, and
        // layoutSubject keeps its last layout.
        return Observable
            .combineLatest(
                isLiveActivityOnboardingVisibleObservable.observeOn(computationScheduler).distinctUntilChanged(),
                liveActivityStateObservable.observeOn(computationScheduler).distinctUntilChanged(),
                sportEventObservable.observeOn(computationScheduler).distinctUntilChanged()
            ) { isLiveActivityOnboardingVisible, subscriptionState, sportEvent ->
                sportScoreboardLayoutMapper.toLayout(isLiveActivityOnboardingVisible, subscriptionState, sportEvent)
            }
            .subscribe(
                { layout ->
                    layoutSubject.onNext(layout)
                },
                {
                    Timber.e(it)
                },
            )
    }

    @VisibleForTesting
    fun bindLiveStreamButton(
        sportEventObservable: Observable<SportEvent>,
        sportScoreboardModel: SportScoreboardModel
    ): Disposable {
        // onErrorReturn turns a failure while building a layout into one hidden layout and then
        // ends the stream, so later events no longer update the button.
        return sportEventObservable
            .subscribeOn(computationScheduler)
            .map { sportEvent ->
                createLiveStreamButtonLayout(
                    sportEvent = sportEvent,
                    sportScoreboardModel = sportScoreboardModel,
                )
            }
            .onErrorReturn { emptyLiveStreamButtonLayout() }
            .subscribe(
                { liveStreamButtonLayout ->
                    liveStreamButtonLayoutSubject.onNext(liveStreamButtonLayout)
                },
                {
                    Timber.e(it)
                }
            )
    }

    @VisibleForTesting
    fun subscribeLiveStreamVisibility(
        isLiveStreamButtonVisibleObservable: Observable<Boolean>
    ) {
        // distinct covers the whole stream, so true passes at most once per subscription. For
        // example, false, true, false, true yields a single impression.
        isLiveStreamButtonVisibleObservable
            .observeOn(computationScheduler)
            .distinct()
            .filter { liveStreamButtonVisibile ->
                liveStreamButtonVisibile
            }
            .subscribe(
                {
                    emitLiveStreamButtonImpression()
                },
                {
                    Timber.e(it)
                }
            )
            .addTo(streamDisposables)
    }

    fun setOnboardingCompleted(isCompleted: Boolean) {
        // The flag is inverted: a completed onboarding means the onboarding hint is not visible.
        onboardingVisibleSubject.onNext(!isCompleted)
    }

    fun setLiveActivityState(liveActivityState: LiveActivityState) {
        liveActivityStateSubject.onNext(liveActivityState)
    }

    fun setSportEvent(sportEvent: SportEvent) {
        sportEventSubject.onNext(sportEvent)
    }

    override fun refresh() {
        // Unlike clear, dispose also disposes subscriptions added later, so after refresh
        // bindLiveStreamVisibility has no effect.
        disposables.dispose()
        streamDisposables.dispose()
    }
    // endregion

    // region Impressions
    @VisibleForTesting
    fun emitLiveStreamButtonImpression() {
        widgetEventSubject.onNext(SportScoreboardEvent.LiveStreamButtonImpression(viewModel = this))
    }
    // endregion

    // region View Data
    fun currentLayout(): SportScoreboardView.Layout? {
        return layoutSubject.value
    }

    fun layoutObservable(): Observable<SportScoreboardView.Layout> {
        return layoutSubject
    }

    fun hasStreaming(): Boolean {
        return model.streaming != null
    }

    fun currentLiveActivityState(): LiveActivityState {
        // The fallback matches the subject's default.
        return liveActivityStateSubject.value ?: LiveActivityState.Unavailable
    }

    /**
     * Emits false first from the default layout, then each button layout's visibility.
     */
    fun liveStreamVisibleObservable(): Observable<Boolean> {
        return liveStreamButtonLayoutObservable()
            .map { liveStreamButtonLayout ->
                liveStreamButtonLayout.isVisible
            }
    }

    fun liveStreamButtonLayoutObservable(): Observable<SportScoreboardView.LiveStreamButtonLayout> {
        return liveStreamButtonLayoutSubject
    }

    fun currentSportEvent(): SportEvent? {
        return sportEventSubject.value
    }
    // endregion

    // region Layout
    @VisibleForTesting
    fun createLinkLayout(model: SportScoreboardModel): SportScoreboardView.LinkLayout {
        // The title is shown as given, even when isLinkVisible hides it.
        val title = model.linkTitle
        return SportScoreboardView.LinkLayout(
            isVisible = isLinkVisible(model.link, title),
            text = title,
        )
    }

    @VisibleForTesting
    fun createLiveStreamButtonLayout(
        sportEvent: SportEvent,
        sportScoreboardModel: SportScoreboardModel,
    ): SportScoreboardView.LiveStreamButtonLayout {
        val shouldButtonBeVisible = isLiveStreamVisible(
            sportEvent = sportEvent,
            sportScoreboardModel = sportScoreboardModel,
        )
        // A layout is built only when streaming exists and isLiveStreamVisible holds. For example,
        // a finished event with streaming set yields the empty, hidden layout.
        return sportScoreboardModel
            .streaming
            ?.takeIf { shouldButtonBeVisible }
            ?.let { streaming ->
                SportScoreboardView.LiveStreamButtonLayout(
                    isVisible = true,
                    logoImageSource = createImageSource(streaming.imageModel),
                    text = streaming.text,
                )
            }
            ?: emptyLiveStreamButtonLayout()
    }

    @VisibleForTesting
    fun createImageSource(imageModel: ImageModel): ImageSource {
        return imageModel.toImageSource(
            ratio = ImageRatio.FREE,
            width = ImageWidth.IMAGE_MEDIUM,
        )
    }

    @VisibleForTesting
    fun isLinkVisible(link: Link?, linkTitle: String?): Boolean {
        // A null link gives false. A link with the title "Tor" gives true, and a link with a blank
        // title gives false.
        return link?.let { !linkTitle.isNullOrBlank() } ?: false
    }

    @VisibleForTesting
    fun isLiveStreamVisible(sportEvent: SportEvent, sportScoreboardModel: SportScoreboardModel): Boolean {
        // All three conditions must hold. A null isVideoPlayerLiveStream counts as not true, so an
        // unfinished event with streaming set and a null flag shows the button.
        return sportEvent
            .isFinished.not() &&
            sportScoreboardModel
                .streaming != null &&
            sportScoreboardModel
                .isVideoPlayerLiveStream != true
    }

    private fun emptyLiveStreamButtonLayout(): SportScoreboardView.LiveStreamButtonLayout {
        return SportScoreboardView.LiveStreamButtonLayout(
            isVisible = false,
            logoImageSource = null,
            text = null,
        )
    }
    // endregion

    enum class TeamSide {
        AWAY, HOME
    }

    /**
     * This is passed to the layout mapper as the subscription state and is read back through
     * currentLiveActivityState.
     */
    sealed interface LiveActivityState {
        data object Unsubscribed : LiveActivityState
        data object Subscribed : LiveActivityState
        data object Unavailable : LiveActivityState
        data class SubscribedByFollowedTopic(val topicEntityId: String) : LiveActivityState
        data class Disabled(val reason: Reason) : LiveActivityState {
            enum class Reason {
                MISSING_PERMISSION, TOO_EARLY
            }
        }
    }
}
