/*
 * Drives a topic screen: it loads the page for `path`, builds a header layout and a content view
 * model from it, and publishes Loading, Error or Content states through layoutSubject. onResume
 * starts the widget coordinator, subscribes to the shared event stream and the coordinator's
 * actions, and triggers the first load; onCloseScope tears all of this down. One-off UI commands
 * such as dialogs, snackbars, login requests and tooltips are pushed to actionSubject for the
 * fragment to render. Follow state comes from combining login state with the user's subscriptions
 * into a list of header icons. The icon bindings and the screen view model forwarding live in
 * pageDisposable and are replaced on every successful load.
 */
package ch.blick.news.topic.ui

import androidx.annotation.Dimension
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.preference.Preference
import ch.blick.news.base.util.Optional
import ch.blick.news.base.util.optionalOf
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.news.blu.coordinator.WidgetCoordinator
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.data.skeleton.SkeletonRepository
import ch.blick.news.news.data.skeleton.model.Skeleton
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.tracking.TopicAddIconTracker
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationViewModel
import ch.blick.news.news.ui.configuration.ScreenConfiguration
import ch.blick.news.news.ui.snackbar.SnackbarAction
import ch.blick.news.news.ui.user.toolbar.UserToolbarIconLayoutMapper
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.topic.data.TopicPage
import ch.blick.news.topic.data.TopicPage.Header
import ch.blick.news.topic.data.TopicPageRepository
import ch.blick.news.topic.domain.tracking.TopicTracker
import ch.blick.news.topic.ui.content.TopicContentViewModel
import ch.blick.news.topic.ui.content.TopicContentViewModelFactory
import ch.blick.news.topic.ui.content.tabs.TopicContentTabsEvent
import ch.blick.news.topic.ui.header.TopicHeaderView
import ch.blick.news.topic.ui.header.TopicHeaderView.SubscriptionIcon
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicWithSubscription
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.domain.entity.common.SponsorModel
import ch.blick.news.widgets.widgets.tabs.model.TabModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.androidx.scope.ScopeViewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Constructor dependencies are passed in directly, while the use cases, the add-icon tracker and
 * the widget coordinator are resolved lazily by Koin from this ScopeViewModel's scope.
 */
class TopicViewModel(
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<Event>,
    private val navigationController: NavigationController,
    private val newsBottomNavigationViewModel: NewsBottomNavigationViewModel,
    private val path: String,
    private val preference: Preference,
    private val screenViewModelsSubject: Subject<ScreenViewModels>,
    private val skeletonRepository: SkeletonRepository,
    private val topicContentViewModelFactory: TopicContentViewModelFactory,
    private val topicPageRepository: TopicPageRepository,
    private val topicTracker: TopicTracker,
    private val userRepository: UserData.Repository,
    private val userToolbarIconLayoutMapper: UserToolbarIconLayoutMapper,
) : ScopeViewModel() {
    /**
     * Holds the last successfully fetched page and stays null until the first load succeeds.
     * currentEntityId and onRelatedEntityClick read it, so they log or do nothing while it is
     * null.
     */
    private var topicPage: TopicPage? = null

    val screenConfiguration: ScreenConfiguration by lazy { ScreenConfiguration.IMMERSIVE }

    /**
     * Resolves the repository on every call rather than once. It therefore follows the current
     * layout and yields null while the screen is Loading or Error.
     */
    val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider by lazy {
        object : WidgetViewModelRepository.Provider {
            override fun getRepository(): WidgetViewModelRepository? =
                topicContentViewModelOrNull()?.getRepository()
        }
    }

    /**
     * Carries commands for the view. As a PublishSubject, it drops any action emitted while no
     * observer is subscribed.
     */
    private val actionSubject: PublishSubject<TopicViewModelAction> by lazy {
        PublishSubject.create<TopicViewModelAction>()
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * Holds the subscriptions tied to one loaded page: icon binding, tooltip timer and screen view
     * model forwarding. It is cleared on each successful load, whereas compositeDisposable lives
     * until the scope closes.
     */
    private val pageDisposable = CompositeDisposable()

    private val topicLookupUseCase: TopicDomain.UseCase.GetTopicByEntityId by inject()

    private val topicWithSubscriptionsUseCase: TopicDomain.UseCase.GetTopicWithSubscriptions by inject()

    /**
     * Replays the latest icon list to a late subscriber, so a re-attached view gets the current
     * icons without waiting for a new emission.
     */
    private val subscriptionIconsSubject: BehaviorSubject<List<SubscriptionIcon>> by lazy {
        BehaviorSubject
            .create<List<SubscriptionIcon>>()
    }

    /**
     * Several helpers read its value synchronously to find the current content view model or
     * header title.
     */
    val layoutSubject: BehaviorSubject<TopicFragment.Layout> by lazy {
        BehaviorSubject.create<TopicFragment.Layout>()
    }

    private val addIconTracker: TopicAddIconTracker by inject()

    /**
     * Created with this scope's id, so the coordinator belongs to the same Koin scope as this view
     * model.
     */
    private val widgetCoordinator: WidgetCoordinator by inject { parametersOf(scope.id) }

    /**
     * Only the Content layout carries a content view model. Loading and Error give null, which
     * turns the scroll helpers into no-ops.
     */
    private fun topicContentViewModelOrNull(): TopicContentViewModel? =
        when (val layout = layoutSubject.value) {
            is TopicFragment.Layout.Content -> layout.contentViewModel
            else -> null
        }

    private fun currentEntityId(): String? = topicPage?.topicEntityId

    /**
     * Only emits HideBottomNavigation; onPipModeChanged is its only caller.
     */
    private fun navigateHome() {
        actionSubject.onNext(TopicViewModelAction.HideBottomNavigation)
    }

    internal fun updateLayout(layout: TopicFragment.Layout) {
        layoutSubject.onNext(layout)
    }

    /**
     * Reads the title from whatever layout is current when it runs, which may be after the 5
     * second debounce. If the screen is not showing Content, or the header has no title, it logs
     * and emits nothing.
     */
    private fun showAddSubscriptionTooltip() {
        val currentTitle = (layoutSubject.value as? TopicFragment.Layout.Content)?.header?.title

        if (currentTitle == null) {
            Timber.e("Unable to show add subscription onboarding because header title is missing")

            return
        }

        actionSubject.onNext(
            TopicViewModelAction.ShowAddSubscriptionOnboardingTooltip(currentTitle)
        )
    }

    /**
     * formatArgs comes first as a vararg, so messageResId and snackbarAction must be passed by
     * name. The args are spread into a new array for the action.
     */
    private fun showSnackBar(
        vararg formatArgs: Any,
        @StringRes messageResId: Int,
        snackbarAction: SnackbarAction?,
    ) {
        actionSubject.onNext(
            TopicViewModelAction.ShowSnackBar(
                arrayOf(*formatArgs), messageResId = messageResId, snackbarAction = snackbarAction
            )
        )
    }

    private fun showSubscriptionsSettingsDialog(topicEntityId: String) {
        actionSubject.onNext(TopicViewModelAction.ShowSubscriptionsSettingsDialog(topicEntityId))
    }

    private fun loginFromEmbeddedContent(id: String) {
        actionSubject.onNext(
            TopicViewModelAction.GoToLoginFromEmbeddedContent(
                id,
                metadata()
            )
        )
    }

    private fun showUnfollowDialog(topicEntityId: String) {
        actionSubject.onNext(TopicViewModelAction.ShowUnfollowDialog(topicEntityId))
    }

    private fun smoothScrollToWidget(speedPerPixel: Float?, scrollToWidgetId: String) {
        topicContentViewModelOrNull()?.scrollToWidget(speedPerPixel, scrollToWidgetId)
    }

    private fun smoothScrollVertically(@Dimension pixel: Int) {
        topicContentViewModelOrNull()?.scrollBy(pixel)
    }

    private fun loginFromWidget(loginCase: String, source: String) {
        actionSubject.onNext(TopicViewModelAction.GoToLoginFromWidget(loginCase, metadata(), source))
    }

    /**
     * Maps each coordinator action to a local handler. Actions arrive on computationScheduler
     * through subscribeToWidgetCoordinatorActions, and any action type not listed here is only
     * logged.
     */
    internal fun handleAction(action: WidgetCoordinator.Action) {
        when (action) {
            is WidgetCoordinator.GoToLoginAction -> loginFromWidget(action.loginCase, action.source)
            is WidgetCoordinator.GoToLoginFromEmbeddedContentAction -> loginFromEmbeddedContent(
                action.embeddedContentId
            )
            is WidgetCoordinator.GoToLoginFromFmtAction -> loginFromFmt(action.topicEntityId)
            is WidgetCoordinator.RefreshScreenAction -> refreshPage()
            is WidgetCoordinator.ScrollToTopAction -> scrollToTop()
            is WidgetCoordinator.ShowFmtSettingsDialogAction -> showSubscriptionsSettingsDialog(action.topicEntityId)
            is WidgetCoordinator.ShowFmtUnfollowDialogAction -> showUnfollowDialog(action.topicEntityId)
            is WidgetCoordinator.ShowMessageAction -> showSnackBar(
                *action.formatArgs, messageResId = action.messageResId, snackbarAction = action.snackbarAction
            )
            is WidgetCoordinator.SmoothScrollToWidgetAction -> smoothScrollToWidget(
                action.millisecondsPerInch, action.widgetId
            )
            is WidgetCoordinator.SmoothScrollVerticallyAction -> smoothScrollVertically(action.distancePx)
            else -> Timber.e("Unexpected widget coordinator action on topic: $action")
        }
    }

    private fun scrollToTop() {
        topicContentViewModelOrNull()?.scrollToTop()
    }

    /**
     * A refresh is a forced fetch: it also resets the widget coordinator and tracks the page view
     * as a refresh.
     */
    private fun refreshPage() {
        loadTopicPage(true)
    }

    /**
     * Header and metadata may both be null, in which case both images, the subtitle and the title
     * all resolve to null. The toolbar callbacks route back-icon and user-icon taps to this view
     * model.
     */
    private fun buildHeaderLayout(topicPage: TopicPage): TopicHeaderView.Layout {
        val header = topicPage.header
        val metadata = topicPage.metadata

        return TopicHeaderView.Layout(
            backgroundImageSource = backgroundImageSource(header),
            logoImageSource = logoImageSource(header),
            sponsor = header?.sponsorModel?.let { sponsorLayout(it) },
            subtitle = relatedTitle(header),
            title = headerTitle(header, metadata),
            toolbar = TopicHeaderView.Layout.Toolbar(onBackIconClick = {
                onBackClick()
            }, onUserIconClick = {
                onUserIconClick()
            }),
        )
    }

    /**
     * Returns a single empty list when the follow feature flag is off or the page has no entity
     * id. Otherwise combineLatest emits only after both login state and the topic lookup have
     * emitted once, then recomputes the icons on each later change of either.
     */
    private fun subscriptionIcons(
        topicPage: TopicPage
    ): Observable<List<SubscriptionIcon>> {
        val topicEntityId = topicPage.topicEntityId

        return if (!isFollowingEnabled() || topicEntityId == null)
            Observable.just(emptyList())
        else Observable.combineLatest(
            userRepository.observeLoggedIn(),
            topicWithSubscriptionFor(topicEntityId),
            BiFunction<Boolean, Optional<TopicWithSubscription>, List<SubscriptionIcon>> { isLoggedIn, topicWithSubscriptions ->
                subscriptionIconsFor(isLoggedIn, topicWithSubscriptions)
            }
        ).subscribeOn(computationScheduler)
    }

    /**
     * switchMap drops the previous lookup whenever login state changes. When logged in, it scans
     * the user's subscriptions for one whose topicId equals topicEntityId and gives an empty
     * Optional if none matches. When logged out, it fetches the topic itself and wraps it with a
     * null subscription.
     */
    @VisibleForTesting
    fun topicWithSubscriptionFor(
        topicEntityId: String,
    ): Observable<Optional<TopicWithSubscription>> = userRepository.observeLoggedIn()
        .observeOn(computationScheduler).switchMap { isUserLoggedIn ->
            if (isUserLoggedIn) {
                topicWithSubscriptionsUseCase().map { topicWithSubscriptions ->
                    Optional(value = topicWithSubscriptions.firstOrNull { it.topicId == topicEntityId })
                }
            } else {
                topicLookupUseCase.getTopicByEntityId(topicEntityId)
                    .map { TopicWithSubscription(subscription = null, topic = it).optionalOf() }
                    .toObservable()
            }
        }

    /**
     * The icon observable is subscribed twice: once to feed subscriptionIconsSubject and once for
     * the onboarding tooltip, so its upstream runs for each subscriber. Errors become an empty
     * list, so a failed lookup just shows no icons.
     */
    internal fun bindSubscriptionIcons(topicPage: TopicPage) {
        val subscriptionIcons = subscriptionIcons(topicPage)
            .onErrorReturn {
                emptyList()
            }
        subscriptionIcons.subscribe({ subscriptionIconList ->
            subscriptionIconsSubject.onNext(subscriptionIconList)
        }, {
                exception ->
            Timber.e(exception)
        }).addTo(pageDisposable)

        // A null preference counts as not shown. Lists without ADD_SUBSCRIPTION are filtered out
        // before the debounce, so only a 5 second quiet period after an add-icon list triggers the
        // tooltip. firstElement limits this to at most once per bind.
        if (preference.isTopicAddSubscriptionOnboardingShown != true) {
            subscriptionIcons
                .filter { it.contains(SubscriptionIcon.ADD_SUBSCRIPTION) }
                .debounce(
                    5L,
                    TimeUnit.SECONDS,
                    computationScheduler
                )
                .firstElement()
                .subscribe({ showAddSubscriptionTooltip() }, {
                        ex ->
                    Timber.e(ex)
                })
                .addTo(pageDisposable)
        }
    }

    /**
     * Example: logged in with a subscription whose channels are empty gives
     * MANAGE_SUBSCRIPTION_WITHOUT_CHANNELS then ACTIVE_SUBSCRIPTION. Logged out, or logged in with
     * no matching subscription, gives only ADD_SUBSCRIPTION. A missing topic, or one with
     * following disabled, gives an empty list.
     */
    @VisibleForTesting
    fun subscriptionIconsFor(
        isUserLoggedIn: Boolean, topicWithSubscriptions: Optional<TopicWithSubscription>
    ): List<SubscriptionIcon> {
        val topic = topicWithSubscriptions.value?.topic

        if (topic == null || !topic.isFollowingEnabled) return emptyList()

        val topicSubscription = topicWithSubscriptions.value?.subscription

        return if (isUserLoggedIn && topicSubscription != null) {
            if (topicSubscription.channels.isEmpty())
                listOf(
                    SubscriptionIcon.MANAGE_SUBSCRIPTION_WITHOUT_CHANNELS,
                    SubscriptionIcon.ACTIVE_SUBSCRIPTION
                )
            else listOf(SubscriptionIcon.MANAGE_SUBSCRIPTION_WITH_CHANNELS, SubscriptionIcon.ACTIVE_SUBSCRIPTION)
        } else listOf(SubscriptionIcon.ADD_SUBSCRIPTION)
    }

    @VisibleForTesting
    fun createContentLayout(topicPage: TopicPage): TopicFragment.Layout.Content {
        val header = buildHeaderLayout(topicPage)
        val contentViewModel = createTopicContentViewModel(topicPage)

        return TopicFragment.Layout.Content(contentViewModel, header)
    }

    /**
     * The factory receives the shared eventSubject, so the content view model works with the same
     * event stream that subscribeToEvents observes.
     */
    @VisibleForTesting
    fun createTopicContentViewModel(topicPage: TopicPage): TopicContentViewModel =
        topicContentViewModelFactory.createViewModel(eventSubject, topicPage)

    @VisibleForTesting
    fun sponsorLayout(
        sponsorModel: SponsorModel
    ) = TopicHeaderView.Layout.Sponsor(
        imageSource = sponsorImageSource(sponsorModel),
        link = sponsorModel.link,
        onClick = {
            onSponsorClick(it)
        },
        text = sponsorModel.text
    )

    /**
     * A sponsor without a link makes the click a no-op.
     */
    @VisibleForTesting
    fun onSponsorClick(link: Link?) {
        if (link != null) {
            navigateToLink(link)
        }
    }

    @VisibleForTesting
    fun onBackClick() {
        showAddSubscriptionTooltipDismiss()
        navigationController.navigateBack()
    }

    @VisibleForTesting
    fun onUserIconClick() {
        navigationController.openUserProfile()
    }

    @VisibleForTesting
    fun navigateToLink(link: Link, source: PageReference.Source? = null) {
        navigationController.goToLink(
            link = link, metadata = metadata(), source = source
        )
    }

    @VisibleForTesting
    fun navigateToFollowingInfo() {
        navigateToLink("20932493".toLink())
    }

    /**
     * Reads from the repository on each call, so trackers and navigation get whatever metadata it
     * currently holds.
     */
    fun metadata(): Metadata? = topicPageRepository.getMetadata()

    /**
     * The background uses a square crop at medium width, while the logo and sponsor images keep a
     * free ratio at logo size.
     */
    @VisibleForTesting
    fun backgroundImageSource(header: Header?): ImageSource? =
        header?.backgroundImageModel?.toImageSource(
            ImageRatio.ONE_ONE, ImageWidth.IMAGE_MEDIUM
        )

    @VisibleForTesting
    fun logoImageSource(header: Header?): ImageSource? =
        header?.imageModel?.toImageSource(ImageRatio.FREE, ImageWidth.LOGO_BIG)

    @VisibleForTesting
    fun sponsorImageSource(sponsorModel: SponsorModel): ImageSource? =
        sponsorModel.imageModel?.toImageSource(
            ImageRatio.FREE, ImageWidth.LOGO_BIG
        )

    /**
     * Prefers the related entity's title and falls back to the header subtitle. For example, a
     * null related title with a set subtitle gives the subtitle.
     */
    @VisibleForTesting
    fun relatedTitle(header: Header?): String? = header?.relatedEntity?.title
        ?: header?.subtitle

    /**
     * Falls back to the page metadata title when the header is absent or has no title.
     */
    @VisibleForTesting
    fun headerTitle(header: Header?, metadata: Metadata?): String? = header?.title ?: metadata?.title

    private fun skeleton(): Skeleton? = skeletonRepository.getSkeleton()

    /**
     * Returns false when the skeleton is missing, its flags are missing, or the flag is null.
     */
    @VisibleForTesting
    fun isFollowingEnabled(): Boolean = skeleton()?.featureFlags?.isFollowMyTeamEnabled == true

    fun actions(): Observable<TopicViewModelAction> = actionSubject

    fun layout(): Observable<TopicFragment.Layout> = layoutSubject

    fun subscriptionIcons(): Observable<List<SubscriptionIcon>> = subscriptionIconsSubject

    /**
     * Maps each user emission to an icon layout. Each observer subscribes through map to
     * observeUser on its own.
     */
    fun toolbarUserIcons(): Observable<Toolbar.UserIconLayout> = userRepository.observeUser().map {
        userToolbarIconLayoutMapper.mapToIconLayout(it)
    }

    fun newsBottomNavigation(): NewsBottomNavigationViewModel = newsBottomNavigationViewModel

    /**
     * Pushes UI events into the same eventSubject that onResume observes.
     */
    fun onUiEvent(uiEvent: UiEvent) {
        eventSubject.onNext(uiEvent)
    }

    fun currentLayout(): TopicFragment.Layout? = layoutSubject.value

    /**
     * An add-icon tap sends logged-in users to the settings dialog and others to login for this
     * topic. In both cases the tap is tracked, the tooltip is dismissed and the onboarding flag is
     * set, so later binds no longer schedule the tooltip.
     */
    fun onSubscriptionIconClick(subscriptionIcon: SubscriptionIcon) {
        when (subscriptionIcon) {
            SubscriptionIcon.ACTIVE_SUBSCRIPTION -> showUnfollowDialogFromIcon()

            SubscriptionIcon.ADD_SUBSCRIPTION -> {
                if (userRepository.isLoggedIn()) {
                    showSubscriptionsSettingsDialogFromIcon()
                } else {
                    val topicEntityId = currentEntityId()

                    if (topicEntityId != null) {
                        loginFromFmt(topicEntityId)
                    } else {
                        Timber.e("Unable to go to login because the topicEntityId is missing")
                    }
                }

                trackAddIconClick()

                showAddSubscriptionTooltipDismiss()

                markAddSubscriptionOnboardingShown()
            }

            SubscriptionIcon.MANAGE_SUBSCRIPTION_WITH_CHANNELS,
            SubscriptionIcon.MANAGE_SUBSCRIPTION_WITHOUT_CHANNELS,
            -> showSubscriptionsSettingsDialogFromIcon()
        }
    }

    @VisibleForTesting
    fun showUnfollowDialogFromIcon() {
        val topicEntityId = currentEntityId()

        if (topicEntityId.isNullOrBlank()) {
            Timber.e("Unable to show unfollow dialog because the topicEntityId is missing")

            return
        }

        showUnfollowDialog(topicEntityId)
    }

    @VisibleForTesting
    fun showSubscriptionsSettingsDialogFromIcon() {
        val topicEntityId = currentEntityId()

        if (topicEntityId == null) {
            Timber.e("Unable to show settings dialog because the topicEntityId is missing")

            return
        }

        showSubscriptionsSettingsDialog(topicEntityId)
    }

    @VisibleForTesting
    fun showAddSubscriptionTooltipDismiss() {
        actionSubject.onNext(
            TopicViewModelAction.DismissAddSubscriptionOnboardingTooltip
        )
    }

    /**
     * This persisted flag is checked in bindSubscriptionIcons before the tooltip is scheduled.
     */
    @VisibleForTesting
    fun markAddSubscriptionOnboardingShown() {
        preference.isTopicAddSubscriptionOnboardingShown = true
    }

    fun onAddSubscriptionTooltipClose() {
        showAddSubscriptionTooltipDismiss()
        markAddSubscriptionOnboardingShown()
    }

    /**
     * Unlike onAddSubscriptionTooltipClose, this emits no dismiss action itself; it navigates and
     * marks the onboarding as shown.
     */
    fun onAddSubscriptionTooltipClick() {
        navigateToFollowingInfo()
        markAddSubscriptionOnboardingShown()
    }

    fun onRelatedEntityClick() {
        topicPage?.header?.relatedEntity?.link?.let { navigateToLink(it) }
    }

    fun onSubscriptionsSettingsRequested(topicEntityId: String) {
        showSubscriptionsSettingsDialog(topicEntityId)
    }

    /**
     * Skipped with a log when no page has loaded or its entity id is null or blank.
     */
    @VisibleForTesting
    fun trackAddIconClick() {
        val topicEntityId = currentEntityId()

        if (topicEntityId.isNullOrBlank()) {
            Timber.e("Unable to track add icon click because the topicEntityId is missing")

            return
        }

        val metadata = metadata()

        addIconTracker.trackAddTeam(metadata, topicEntityId)
    }

    @VisibleForTesting
    fun loginFromFmt(topicEntityId: String) {
        actionSubject.onNext(TopicViewModelAction.GoToLoginFromFmt(metadata(), topicEntityId))
    }

    private fun trackPageView(isRefresh: Boolean) {
        topicTracker.trackTopicLoad(isRefresh, metadata(), path)
    }

    internal fun trackTabChanged(tab: TabModel) {
        topicTracker.trackTabClick(metadata(), tab.name)
    }

    /**
     * Each successful fetch stores the page, clears the previous page's subscriptions, binds
     * icons, and builds Content. It then waits for the content view model's refresh to complete
     * before forwarding screen view models, tracking the view and publishing Content. Loading is
     * published on subscribe, and Error on any failure, including a failed content refresh. The
     * clear must run before bindSubscriptionIcons and subscribeToScreenViewModels, or it would
     * dispose the new page's subscriptions. The subscription goes into compositeDisposable, so one
     * load's clear never cancels another load in flight.
     */
    @VisibleForTesting
    fun loadTopicPage(forceRefresh: Boolean) {
        topicPageRepository.fetchPage(forceRefresh, 0, path)
            .doOnSuccess { topicPage = it }
            .doOnSuccess { pageDisposable.clear() }
            .doOnSuccess { bindSubscriptionIcons(it) }
            .doOnSuccess {
                // Only forced refreshes reset the coordinator; the first load and a retry keep its
                // state.
                if (forceRefresh) {
                    widgetCoordinator.reset()
                }
            }
            .map { createContentLayout(it) }
            .flatMap { content ->
                content.contentViewModel.refresh().andThen(Single.just(content))
            }
            .doOnSubscribe { updateLayout(TopicFragment.Layout.Loading) }
            .doOnError { updateLayout(TopicFragment.Layout.Error) }
            .doOnSuccess { content ->
                subscribeToScreenViewModels(content.contentViewModel).addTo(pageDisposable)
            }
            .doOnSuccess { trackPageView(forceRefresh) }
            .subscribe({ updateLayout(it) }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    /**
     * Forwards each screen view model emission on computationScheduler. The caller adds the result
     * to pageDisposable, so forwarding stops when the next page loads.
     */
    @VisibleForTesting
    fun subscribeToScreenViewModels(topicContentViewModel: TopicContentViewModel): Disposable =
        topicContentViewModel.observeScreenViewModels()
            .observeOn(computationScheduler)
            .subscribe({ screenViewModelsSubject.onNext(it) }, { Timber.e(it) })

    /**
     * Only TabChanged events are tracked, using the new tab's name.
     */
    @VisibleForTesting
    fun subscribeToTabEvents(events: Observable<TopicContentTabsEvent>): Disposable =
        events.ofType(TopicContentTabsEvent.TabChanged::class.java)
            .map { it.newTab }
            .subscribe({ trackTabChanged(it) }, { Timber.e(it) })

    /**
     * ViewShown and ViewStarted count as non-refresh page views only while Content is showing, so
     * nothing is tracked during Loading or Error; a successful load tracks itself in
     * loadTopicPage. ViewHidden dismisses the tooltip.
     */
    @VisibleForTesting
    fun subscribeToLifecycleEvents(events: Observable<LifecycleEvent>): Disposable {
        val disposable = CompositeDisposable()

        Observable.merge<LifecycleEvent>(
            events.ofType(LifecycleEvent.ViewShown::class.java),
            events.ofType(LifecycleEvent.ViewStarted::class.java),
        )
            .filter { topicContentViewModelOrNull() != null }
            .subscribe({ trackPageView(false) }, { Timber.e(it) })
            .addTo(disposable)

        events.ofType(LifecycleEvent.ViewHidden::class.java)
            .subscribe({ showAddSubscriptionTooltipDismiss() }, { Timber.e(it) })
            .addTo(disposable)

        return disposable
    }

    /**
     * Splits the shared event stream by type and bundles both subscriptions, so onResume can add
     * them as one disposable.
     */
    private fun subscribeToEvents(events: Observable<Event>): Disposable {
        val disposable = CompositeDisposable()

        subscribeToTabEvents(events.ofType(TopicContentTabsEvent::class.java)).addTo(disposable)
        subscribeToLifecycleEvents(events.ofType(LifecycleEvent::class.java)).addTo(disposable)

        return disposable
    }

    @VisibleForTesting
    fun subscribeToWidgetCoordinatorActions(actions: Observable<WidgetCoordinator.Action>): Disposable =
        actions.observeOn(computationScheduler)
            .subscribe({ handleAction(it) }, { Timber.e(it) })

    /**
     * Covers both action types; no other navigation is triggered from a snackbar.
     */
    fun onSnackbarAction(actionType: SnackbarAction.ActionType) {
        when (actionType) {
            SnackbarAction.ActionType.GO_TO_APPLICATION_NOTIFICATION_SETTINGS -> navigationController.goToApplicationNotificationSettings()
            SnackbarAction.ActionType.GO_TO_TOPIC_FOLLOWED -> navigationController.goToTopicFollowedScreen()
        }
    }

    /**
     * Only a true value acts; false does nothing.
     */
    fun onPipModeChanged(isPipMode: Boolean) {
        if (isPipMode) {
            navigateHome()
        }
    }

    fun onRefresh() {
        refreshPage()
    }

    /**
     * A retry is a non-forced fetch, so the coordinator keeps its state and the view is tracked as
     * a non-refresh load.
     */
    fun onRetry() {
        loadTopicPage(false)
    }

    fun onResume() {
        // Subscriptions survive until the scope closes, so a repeated call only logs
        if (compositeDisposable.size() > 0) {
            Timber.d("No need to perform any other action since we have already the subscriptions")

            return
        }

        // The event and action streams are subscribed before loadTopicPage, so events and actions
        // produced while the page loads can reach their handlers.
        widgetCoordinator.start()

        subscribeToEvents(eventSubject.observeOn(computationScheduler)).addTo(compositeDisposable)

        subscribeToWidgetCoordinatorActions(widgetCoordinator.actions).addTo(compositeDisposable)

        loadTopicPage(false)

        navigationController.performPendingNavigation()
    }

    /**
     * Both containers are disposed rather than cleared, so any disposable added to them afterwards
     * is disposed at once. The current content view model is paused and the coordinator stopped.
     */
    override fun onCloseScope() {
        compositeDisposable.dispose()
        pageDisposable.dispose()

        topicContentViewModelOrNull()?.pause()

        widgetCoordinator.stop()
    }

    companion object
}
