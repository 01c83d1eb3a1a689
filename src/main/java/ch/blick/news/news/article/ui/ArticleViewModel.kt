/*
 * Drives an article screen by reacting to a shared event bus and to its collaborators. Its output
 * is layout and action streams that the view observes. start wires FentenoController,
 * WidgetCoordinator, tracking and several type-filtered subscriptions on eventSubject, then loads
 * the page. The load chain runs in order: fetch, consume sharing code, ad setup, tracking event,
 * page state, comment count, and a new content view model. The new model replaces the old one, is
 * prepared on the UI scheduler, published, and then starts the Piano experience. Handlers mostly
 * turn events into ArticleViewModelAction emissions or calls on the current content view model.
 * Shared mutable state is articlePage, paywallBypassed and gamificationExtended.
 * keepAliveDataSource must be set by start before any tracking event is sent.
 */
package ch.blick.news.news.article.ui

import androidx.annotation.Dimension
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.base.event.Event
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.extensions.andThenCompletable
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.base.share.ui.ShareDialogEvent
import ch.blick.news.base.util.Optional
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.news.article.blu.dispatcher.ArticleTrackingEventDispatcher
import ch.blick.news.news.article.blu.factory.ArticleContentViewModelFactory
import ch.blick.news.news.article.blu.provider.ArticlePianoCustomVariablesProvider
import ch.blick.news.news.article.blu.usecase.FetchArticlePageUseCase
import ch.blick.news.news.article.data.ArticlePage
import ch.blick.news.news.article.event.ArticleSwipeRefreshEvent
import ch.blick.news.news.article.event.FentenoPresentationFetchedEvent
import ch.blick.news.news.article.share.ArticleShareSource
import ch.blick.news.news.article.share.blu.provider.ArticleShareMessageProvider
import ch.blick.news.news.article.share.blu.provider.ArticleShareUrlProvider
import ch.blick.news.news.blu.controller.fenteno.FentenoController
import ch.blick.news.news.blu.controller.fenteno.FentenoControllerAction
import ch.blick.news.news.blu.coordinator.WidgetCoordinator
import ch.blick.news.news.blu.factory.WelcomeAdParams
import ch.blick.news.news.blu.usecase.ActivateAdContextUseCase
import ch.blick.news.news.blu.usecase.ResetAdPlacementPositionCounterUseCase
import ch.blick.news.news.commenting.data.CommentingRepository
import ch.blick.news.news.commenting.data.model.CommentingPage
import ch.blick.news.news.commenting.ui.CommentingViewModel
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.domain.config.NewsDomainConfiguration
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.provider.UrlProvider
import ch.blick.news.news.interfaces.ArticleContentViewModel
import ch.blick.news.news.interfaces.BlickPlusContentViewModel
import ch.blick.news.news.interfaces.BlickScreenResult
import ch.blick.news.news.interfaces.CommentingScreenResult
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.piano.domain.PianoExperienceEvent
import ch.blick.news.news.piano.domain.StartPianoExperienceUseCase
import ch.blick.news.news.piano.extensions.isPlacementNone
import ch.blick.news.news.piano.extensions.startsWithPlacement
import ch.blick.news.news.piano.extensions.ofEventType
import ch.blick.news.news.piano.ui.PianoOverlayTemplateEvent
import ch.blick.news.news.subscription.aboShop.AboShopDialogEvent
import ch.blick.news.news.subscription.pelneto.domain.ArticleConsumeSharingCodeUseCase
import ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingEvent
import ch.blick.news.news.ui.snackbar.SnackbarAction
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.subscription.ui.contracts.api.tracking.blu.provider.PaywallBypassReasonProvider
import ch.blick.news.subscription.ui.contracts.api.ui.FentenoPresentationProvider
import ch.blick.news.subscription.ui.extensions.isBypassed
import ch.blick.news.subscription.ui.extensions.isDisplayable
import ch.blick.news.subscription.ui.fenteno.FentenoPresentation
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo
import ch.blick.news.subscription.ui.fenteno.entity.Presentation
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexViewModel
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import io.piano.android.composer.model.DisplayMode
import io.piano.android.composer.model.events.NonSite
import io.piano.android.composer.model.events.ShowTemplate
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.androidx.scope.ScopeViewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import io.piano.android.composer.model.Event as PianoEvent

/**
 * Owns one article screen. It loads the page, builds its content view model, routes Piano,
 * Fenteno, widget and UI events, and exposes layout streams to the fragment. Subscriptions made
 * in start live until onCloseScope.
 */
class ArticleViewModel(
    private val activateAdContextUseCase: ActivateAdContextUseCase,
    private val articleConsumeSharingCodeUseCase: ArticleConsumeSharingCodeUseCase,
    private val articleContentViewModelFactory: ArticleContentViewModelFactory,
    private val articlePianoCustomVariablesProvider: ArticlePianoCustomVariablesProvider,
    private val articleShareMessageProvider: ArticleShareMessageProvider,
    private val articleShareUrlProvider: ArticleShareUrlProvider,
    private val articleTrackingEventDispatcher: ArticleTrackingEventDispatcher,
    private val commentingRepository: CommentingRepository,
    private val computationScheduler: Scheduler,
    private val configuration: NewsConfiguration,
    private val eventSubject: Subject<Event>,
    private val fetchArticlePageUseCase: FetchArticlePageUseCase,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val path: String,
    private val paywallBypassReasonProvider: PaywallBypassReasonProvider,
    private val fentenoPresentationProvider: FentenoPresentationProvider,
    private val resetAdPlacementPositionCounterUseCase: ResetAdPlacementPositionCounterUseCase,
    private val screenViewModelsSubject: Subject<ScreenViewModels>,
    private val source: PageReference.Source?,
    private val startPianoExperienceUseCase: StartPianoExperienceUseCase,
    private val subscriptionRepository: SubscriptionRepository,
    private val uiScheduler: Scheduler,
    private val urlProvider: UrlProvider,
) : ScopeViewModel() {
    companion object {}

    // Set by updateArticlePage on every successful fetch, including refreshes. articlePageFetched
    // guards the tracking and Piano paths. updateGamificationButton and createBottomBarLayout read
    // it directly, so they may only run after a page has been stored.
    lateinit var articlePage: ArticlePage

    // Drives the two-step gamification button: the first click extends it, and later clicks follow
    // its link. Set to false again on every pull-to-refresh.
    private var gamificationExtended: Boolean = false

    // Set only when a Fenteno presentation is bypassed. Reset for each new content view model
    // and after showing the full article. Tracking events read it to compute the paywall bypass
    // reason.
    private var paywallBypassed: Boolean = false

    // Assigned on every start call, including a view recreation, so tracking events use the data
    // source of the latest view. The page fetched, shown and navigation back events all read it,
    // which is why start must come first.
    lateinit var keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource

    // The provider does not hold a repository. Each call asks the current content view model, so
    // it returns null before the first page is published and follows the new content view model
    // after a refresh.
    val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider by lazy {
        object : WidgetViewModelRepository.Provider {
            override fun getRepository(): WidgetViewModelRepository? = contentViewModel?.getRepository()
        }
    }
    // A PublishSubject keeps no history: actions emitted while nobody observes viewModelActions
    // are lost, and a new observer sees only later actions.
    private val action: Subject<ArticleViewModelAction> by lazy { PublishSubject.create<ArticleViewModelAction>() }

    // Subscriptions that belong to the currently shown content view model
    private val contentViewModelDisposables = CompositeDisposable()
    // A BehaviorSubject, so a new observer immediately gets the current content view model.
    // clearContentViewModel disposes that model but leaves it as the subject's value until the
    // next fetch emits a replacement.
    val contentViewModelSubject: BehaviorSubject<ArticleContentViewModel> by lazy {
        BehaviorSubject.create<ArticleContentViewModel>()
    }
    // Computed once from path. It is also the page URL passed when fetching Fenteno
    // presentations.
    private val shareUrl: String by lazy { urlProvider.getBlickPageHttpUrl(path).toString() }
    // Until fetchCommentsCount replaces it, the bar shows no comment count and no gift sharing.
    // Commenting availability at this point comes only from NewsDomainConfiguration.isEnabled.
    private val bottomBarSubject: Subject<ArticleFragment.BottomBarLayout> by lazy {
        BehaviorSubject.createDefault(createDefaultBottomBarLayout())
    }
    // Collects the start subscriptions, each page fetch chain and each comment count request.
    // start checks its size to tell a first start from a repeated one.
    private val compositeDisposable = CompositeDisposable()
    // Every handler subscribed in start observes on computationScheduler, whichever thread pushed
    // the event into eventSubject.
    private val eventObservable: Observable<Event> by lazy { eventSubject.observeOn(computationScheduler) }
    // Has no default value, so observers see nothing until the first page is stored by
    // updateArticlePage.
    private val gamificationButtonSubject: Subject<ArticleFragment.GamificationButtonLayout> by lazy {
        BehaviorSubject.create<ArticleFragment.GamificationButtonLayout>()
    }
    // Resolved through Koin on first use, with the shared eventSubject, metadataProvider and
    // navigationController passed as parameters. The controller therefore works on the same bus
    // and metadata as this class.
    private val fentenoController: FentenoController by inject {
        parametersOf(
            eventSubject,
            metadataProvider,
            navigationController,
        )
    }
    // Holds an Optional so that "no presentation" can be emitted as a value. An empty Optional is
    // pushed when the controller sends Close or when the full Blick Plus article is unlocked.
    private val fentenoPresentationSubject = BehaviorSubject.create<Optional<FentenoPresentation>>()
    // The screen starts in the loading state before any fetch has finished.
    private val visibilityLayoutSubject =
        BehaviorSubject.createDefault(createVisibilityLayout(isLoadingVisible = true))
    // Started in start, reset on pull-to-refresh and stopped in onCloseScope. Its actions come in
    // through subscribeToWidgetCoordinatorActions.
    private val widgetCoordinator: WidgetCoordinator by inject()

    // Exposes the subject only as an Observable, so observers cannot push actions.
    val viewModelActions: Observable<ArticleViewModelAction>
        get() = action
    // Null until the first fetch chain publishes a model. Most helpers call it with a safe call,
    // so widget or Fenteno actions that arrive earlier have no effect.
    val contentViewModel: ArticleContentViewModel?
        get() = contentViewModelSubject.value
    val articleContentViewModels: Observable<ArticleContentViewModel>
        get() = contentViewModelSubject
    val bottomBarLayouts: Observable<ArticleFragment.BottomBarLayout>
        get() = bottomBarSubject
    val fentenoPresentations: Observable<Optional<FentenoPresentation>>
        get() = fentenoPresentationSubject
    val visibilityLayouts: Observable<ArticleFragment.VisibilityLayout>
        get() = visibilityLayoutSubject
    // Read from metadataProvider on every access, not taken from articlePage.
    val metadata: Metadata?
        get() = currentMetadata()
    // Unwraps the Optional, giving null both before any emission and after
    // clearFentenoPresentation.
    val fentenoPresentation: FentenoPresentation?
        get() = fentenoPresentationSubject.value?.value

    fun getGamificationButtonLayouts(): Observable<ArticleFragment.GamificationButtonLayout> {
        return gamificationButtonSubject
    }

    @VisibleForTesting
    fun currentMetadata(): Metadata? {
        return metadataProvider.getMetadata()
    }

    private fun copyTextToClipboard(
        title: String,
        text: String,
    ) {
        // Only emits an action; the clipboard write is left to whoever observes viewModelActions.
        action.onNext(ArticleViewModelAction.CopyTextToClipboard(title, text))
    }

    internal fun navigateToLink(link: Link) {
        // Passes the metadata current at call time along with the link.
        navigationController.goToLink(link = link, metadata = metadata)
    }

    private fun navigateBack() {
        navigationController.navigateBack()
    }

    // Stops the controllers and tracking first, then disposes the current content view model. The
    // two composites are disposed last, which ends the page chain, the event handlers and the
    // content view model subscriptions.
    override fun onCloseScope() {
        fentenoController.dispose()
        widgetCoordinator.stop()
        articleTrackingEventDispatcher.stopTracking()
        clearContentViewModel()
        contentViewModelDisposables.dispose()
        compositeDisposable.dispose()
    }

    fun start(keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource) {
        this.keepAliveDataSource = keepAliveDataSource

        // Subscriptions already exist, the view was recreated
        if (compositeDisposable.size() > 0) {
            // On a repeated start, only the Piano experience is started again. Nothing is
            // refetched and no subscriptions are added twice.
            startPianoExperience()
            return
        }

        // The controllers and tracking start before the event subscriptions are made.
        fentenoController.subscribe()
        widgetCoordinator.start()
        articleTrackingEventDispatcher.startTracking()

        subscribeToFentenoControllerActions(fentenoController.getActions())
            .addTo(compositeDisposable)

        subscribeToAboShopDialogEvents(eventObservable.ofType(AboShopDialogEvent::class.java))
            .addTo(compositeDisposable)

        subscribeToPianoExperienceEvents(eventObservable.ofType(PianoExperienceEvent::class.java))
            .addTo(compositeDisposable)

        subscribeToPianoOverlayTemplateEvents(eventObservable.ofType(PianoOverlayTemplateEvent::class.java))
            .addTo(compositeDisposable)

        subscribeToUiEvents(eventObservable.ofType(UiEvent::class.java))
            .addTo(compositeDisposable)

        subscribeToWidgetCoordinatorActions(widgetCoordinator.actions)
            .addTo(compositeDisposable)

        // The fetch comes last so that every handler is in place when the chain starts the Piano
        // experience and its events come back through eventSubject.
        fetchArticlePage(false)
    }

    // Unlike refresh, this first shows the loading layout and then fetches as a normal load.
    // Widget coordinator and tracking are therefore not restarted, and pending navigation is
    // performed.
    fun loadArticle() {
        val visibilityLayout = createVisibilityLayout(isLoadingVisible = true)
        visibilityLayoutSubject.onNext(visibilityLayout)
        fetchArticlePage(false)
    }

    // The pull-to-refresh path, reached from ArticleSwipeRefreshEvent and from
    // WidgetCoordinator.RefreshScreenAction. It leaves the visibility layout unchanged.
    private fun refresh() {
        fetchArticlePage(true)
    }

    @VisibleForTesting
    fun openAboShop() {
        // Navigates through navigateToLink, so the current metadata goes along with the configured
        // abo shop URL.
        navigateToLink(configuration.url.aboShopUrl.toLink())
    }

    fun onBackPressed() {
        navigateBack()
    }

    fun onCommentsClick() {
        goToCommenting(metadata)
    }

    fun onGiftButtonClick() {
        showGiftLinkSharingDialog()
    }

    fun onArticleShown() {
        // If no page has been stored yet, nothing is sent and nothing is logged.
        if (articlePageFetched()) {
            sendArticleShownEvent(articlePage)
        }
    }

    fun onUiEvent(uiEvent: UiEvent) {
        // The event is published on the shared bus. It reaches this class again through
        // eventObservable, where subscribeToUiEvents picks the types it handles.
        eventSubject.onNext(uiEvent)
    }

    fun onPianoTemplateEvent(
        pianoTemplateEvent: PianoTemplateEvent,
        showTemplateEvent: PianoEvent<ShowTemplate>,
    ) {
        // Tags the template event with the module name of the ShowTemplate event. The result loops
        // back through eventSubject into subscribeToPianoOverlayTemplateEvents.
        eventSubject.onNext(
            PianoOverlayTemplateEvent(showTemplateEvent.eventModuleParams.moduleName, pianoTemplateEvent),
        )
    }

    @VisibleForTesting
    fun isArticleShareable(): Boolean {
        // All three conditions must hold. For example, a Plus article with the subscription domain
        // enabled and no active subscription gives true, and the fetch chain then watches the
        // subscription status for an unlock.
        return metadata?.isPlus == true &&
            SubscriptionDomainConfiguration.isEnabled &&
            !subscriptionRepository.hasActiveSubscription()
    }

    @VisibleForTesting
    fun isSubscriptionDomainEnabled(): Boolean {
        return SubscriptionDomainConfiguration.isEnabled
    }

    private fun goToLogin(
        loginCase: String,
        source: String,
    ) {
        // Like the other goToLogin helpers, this only emits an action carrying the current
        // metadata. The login screen itself is opened by the observer.
        action.onNext(ArticleViewModelAction.GoToLogin(loginCase, metadata, source))
    }

    private fun goToEmbeddedContentLogin(
        embeddedContentId: String,
        metadata: Metadata?,
    ) {
        action.onNext(ArticleViewModelAction.GoToEmbeddedContentLogin(embeddedContentId, metadata))
    }

    private fun goToLoginFromPianoInline(
        moduleName: String?,
        pianoTemplateEvent: PianoTemplateEvent,
    ) {
        action.onNext(ArticleViewModelAction.GoToLoginFromPianoInline(metadata, moduleName, pianoTemplateEvent))
    }

    private fun goToLoginFromPianoOverlay(pianoTemplateEvent: PianoTemplateEvent) {
        action.onNext(ArticleViewModelAction.GoToLoginFromPianoOverlay(metadata, pianoTemplateEvent))
    }

    private fun goToLoginFromFenteno(
        paywallActionInfo: PaywallActionInfo,
        pianoExperienceId: String?,
    ) {
        action.onNext(ArticleViewModelAction.GoToLoginFromFenteno(metadata, paywallActionInfo, pianoExperienceId))
    }

    fun shareArticle() {
        // Uses shareUrl, which is built once from path, with the ARTICLE_SHARING source.
        showShareDialog(shareUrl, ArticleShareSource.ARTICLE_SHARING)
    }

    // The close cause is handled first. The navigation back event is then sent for every result,
    // including null or non-commenting results.
    fun handleScreenResult(screenResult: BlickScreenResult?) {
        if (screenResult is CommentingScreenResult) {
            handleCloseScreenCause(screenResult.closeScreenCause)
        }
        sendArticleNavigationBackEvent(screenResult)
    }

    @VisibleForTesting
    fun handleCloseScreenCause(closeScreenCause: CommentingViewModel.CloseScreenCause?) {
        when (closeScreenCause) {
            // When the subscription blocker of the commenting screen is closed, the article
            // scrolls to its paywall. A null cause does nothing.
            CommentingViewModel.CloseScreenCause.SUBSCRIPTION_BLOCKER_CLOSE_BUTTON -> scrollToPaywall()
            null -> Unit
        }
    }

    internal fun showPianoOverlay(event: PianoEvent<ShowTemplate>) {
        action.onNext(ArticleViewModelAction.ShowPianoOverlay(event))
    }

    @VisibleForTesting
    fun showGiftLinkSharingDialog() {
        action.onNext(ArticleViewModelAction.ShowGiftLinkSharingDialog)
    }

    private fun showAboShopDialog() {
        action.onNext(ArticleViewModelAction.ShowAboShopDialog)
    }

    private fun articlePageFetched(): Boolean {
        // Checks the lateinit backing field through a property reference instead of catching the
        // uninitialized access.
        return ::articlePage.isInitialized
    }

    @VisibleForTesting
    fun isPelneToAvailable(articlePage: ArticlePage): Boolean {
        return articlePage.isGiftLinkSharingEnabled
    }

    @VisibleForTesting
    fun isCommentingEnabled(metadata: Metadata): Boolean {
        return metadata.commenting.isEnabled
    }

    @VisibleForTesting
    fun isCommentingAvailable(metadata: Metadata?): Boolean {
        // Needs metadata, a commenting block, commenting enabled and an id that parses as Long.
        // For example, an enabled article with id "48213" is available, while the same article
        // with id "abc" is not, because toLongOrNull returns null.
        return metadata?.commenting != null && isCommentingEnabled(metadata) && discussionTypeId(metadata) != null
    }

    @VisibleForTesting
    fun discussionTypeId(metadata: Metadata): Long? {
        // A null id or a non-numeric id both give null, which turns commenting off in the bottom
        // bar and blocks goToCommenting.
        return metadata.id?.toLongOrNull()
    }

    @VisibleForTesting
    fun formatCommentsCount(commentsCount: Int?): String? {
        // A null count stays null, so the bar shows no number. A count of 0 becomes "0".
        return commentsCount?.toString()
    }

    @VisibleForTesting
    fun subscribeToAboShopDialogEvents(events: Observable<AboShopDialogEvent>): Disposable {
        // Only PositiveButtonClick is acted on; every other dialog event is ignored.
        return events
            .ofType(AboShopDialogEvent.PositiveButtonClick::class.java)
            .subscribe(
                {
                    openAboShop()
                },
                Timber.Forest::d,
            )
    }

    @VisibleForTesting
    fun subscribeToScreenViewModels(articleContentViewModel: ArticleContentViewModel): Disposable {
        // Forwards the content view model's screen view models to the shared
        // screenViewModelsSubject. The subscription goes into contentViewModelDisposables, so
        // forwarding stops when the model is replaced.
        return articleContentViewModel.screenViewModels
            .observeOn(computationScheduler)
            .subscribe(
                screenViewModelsSubject::onNext,
                Timber.Forest::d,
            )
    }

    @VisibleForTesting
    fun subscribeToWidgetCoordinatorActions(actions: Observable<WidgetCoordinator.Action>): Disposable {
        // Handling runs on computationScheduler.
        return actions
            .observeOn(computationScheduler)
            .subscribe(
                ::handleWidgetCoordinatorAction,
                Timber.Forest::d,
            )
    }

    @VisibleForTesting
    fun subscribeToFentenoControllerActions(actions: Observable<FentenoControllerAction>): Disposable {
        // Has no observeOn, so handleFentenoControllerAction runs on whatever thread the
        // controller emits on.
        return actions.subscribe(
            ::handleFentenoControllerAction,
            Timber.Forest::d,
        )
    }

    @VisibleForTesting
    fun subscribeToSubscriptionState(): Disposable {
        // Waits for the first true status and unlocks the full article once; firstElement then
        // ends the subscription. For example, the statuses false, false, true give one unlock, at
        // the third value.
        return subscriptionRepository.observeSubscriptionStatus()
            .filter { it }
            .firstElement()
            .subscribe(
                { showBlickPlusFullArticle() },
                Timber.Forest::d,
            )
    }

    @VisibleForTesting
    fun subscribeToUiEvents(uiEvents: Observable<UiEvent>): Disposable {
        // Bundles three subscriptions into one composite so that start can track them with a
        // single addTo.
        val disposable = CompositeDisposable()

        subscribeToGiftLinkSharingEvents(uiEvents.ofType(ArticleGiftLinkSharingEvent::class.java))
            .addTo(disposable)

        subscribeToShareDialogEvents(uiEvents.ofType(ShareDialogEvent::class.java))
            .addTo(disposable)

        // A swipe refresh takes the pull-to-refresh path, which resets the widget coordinator and
        // tracking.
        uiEvents
            .ofType(ArticleSwipeRefreshEvent::class.java)
            .subscribe({ refresh() }, Timber.Forest::d)
            .addTo(disposable)

        return disposable
    }

    @VisibleForTesting
    fun subscribeToGiftLinkSharingEvents(events: Observable<ArticleGiftLinkSharingEvent>): Disposable {
        val disposable = CompositeDisposable()

        // The generated gift link is shared instead of shareUrl, with the GIFT_SHARING source.
        events
            .ofType(ArticleGiftLinkSharingEvent.GiftLinkGenerated::class.java)
            .subscribe({ showShareDialog(it.shareLink, ArticleShareSource.GIFT_SHARING) }, Timber.Forest::d)
            .addTo(disposable)

        events
            .ofType(ArticleGiftLinkSharingEvent.ScrollToPaywallClicked::class.java)
            .subscribe({ scrollToPaywall() }, Timber.Forest::d)
            .addTo(disposable)

        // Each FAQ click opens the configured redeem URL.
        events
            .ofType(ArticleGiftLinkSharingEvent.ShowFaqPageClicked::class.java)
            .map { configuration.giftArticleSharing.redeemUrl.toLink() }
            .subscribe(::navigateToLink, Timber.Forest::d)
            .addTo(disposable)

        return disposable
    }

    @VisibleForTesting
    fun subscribeToShareDialogEvents(events: Observable<ShareDialogEvent>): Disposable {
        val disposable = CompositeDisposable()

        // showShareDialog sends the source as an enum name, and fromName maps it back. An unknown
        // name skips the share, but the subscribe step still closes the gift dialog.
        events
            .ofType(ShareDialogEvent.AppClick::class.java)
            .doOnNext { click ->
                val shareSource = ArticleShareSource.fromName(click.source)
                if (shareSource != null) {
                    shareArticleViaApp(click.applicationPackageName, metadata, shareSource, click.shareUrl)
                }
            }
            .subscribe({ closeGiftLinkSharingDialog() }, Timber.Forest::d)
            .addTo(disposable)

        events
            .ofType(ShareDialogEvent.CopyClick::class.java)
            .doOnNext { copyToClipboard ->
                val shareSource = ArticleShareSource.fromName(copyToClipboard.source)
                if (shareSource != null) {
                    // Builds the copied URL with the "copy-to-clipboard" channel and the decoded
                    // source. It is then copied under the label from the click event.
                    val shareUrl = articleShareUrlProvider.buildShareUrl(
                        "copy-to-clipboard",
                        shareSource,
                        copyToClipboard.shareUrl,
                    )
                    copyTextToClipboard(copyToClipboard.label, shareUrl)
                }
            }
            .subscribe({ closeGiftLinkSharingDialog() }, Timber.Forest::d)
            .addTo(disposable)

        return disposable
    }

    @VisibleForTesting
    fun subscribeToPianoExperienceEvents(events: Observable<PianoExperienceEvent>): Disposable {
        val disposable = CompositeDisposable()

        // Only modal ShowTemplate events become overlay actions. Templates in other display modes
        // are not handled by this subscription.
        events
            .map { it.pianoEvent }
            .ofEventType<ShowTemplate>()
            .filter { it.eventData.displayMode == DisplayMode.MODAL }
            .subscribe(::showPianoOverlay, Timber.Forest::d)
            .addTo(disposable)

        // A Fenteno experience goes through in this order: it must not be excluded, the
        // subscription domain must be enabled, then its presentation is fetched. A failed fetch
        // is logged and skipped, so later experience events are still handled here.
        events
            .map { it.pianoEvent }
            .ofEventType<NonSite>()
            .filter { it.startsWithPlacement() }
            .filter { !it.isPlacementNone() }
            .filter { isSubscriptionDomainEnabled() }
            .flatMapMaybe { pianoExperience ->
                fetchFentenoPresentation(pianoExperience)
                    .doOnError(Timber.Forest::d)
                    .toMaybe()
                    .onErrorComplete()
            }
            .doOnNext { presentationWithPianoExperienceId ->
                sendPresentationFetchedEvent(presentationWithPianoExperienceId)
                // Every fetched presentation is reported first. A bypassed one sets the flag and
                // shows the article without Fenteno. A presentation that is neither bypassed nor
                // displayable unlocks the full article content. Only displayable ones pass the
                // next filter and are shown.
                val presentation = presentationWithPianoExperienceId.presentation
                if (presentation.isBypassed) {
                    // The flag is set before bypassPaywall so that later tracking events compute
                    // their bypass reason from it.
                    paywallBypassed = true
                    bypassPaywall()
                } else if (!presentation.isDisplayable()) {
                    showFullArticleContent()
                }
            }
            .filter { it.presentation.isDisplayable() }
            .subscribe(
                { showFentenoPresentation(it.pianoExperienceId, it.presentation) },
                Timber.Forest::d,
            )
            .addTo(disposable)

        return disposable
    }

    @VisibleForTesting
    fun subscribeToPianoOverlayTemplateEvents(events: Observable<PianoOverlayTemplateEvent>): Disposable {
        val disposable = CompositeDisposable()

        events
            .filter { it.pianoTemplateEvent.eventKey == "overlay_back" }
            .subscribe(
                {
                    closePianoOverlay()
                    navigateBack()
                },
                Timber.Forest::d,
            )
            .addTo(disposable)

        // External links need a non-blank target URL. The non-null assertion in the map is backed
        // by that blank check.
        events
            .filter { it.pianoTemplateEvent.eventKey == "piano_click" }
            .filter { it.pianoTemplateEvent.clickElement == "external_link" }
            .filter { !it.pianoTemplateEvent.targetUrl.isNullOrBlank() }
            .map { it.pianoTemplateEvent.targetUrl!! }
            .subscribe({ navigateToLink(it.toLink()) }, Timber.Forest::d)
            .addTo(disposable)

        events
            .filter { it.pianoTemplateEvent.eventKey == "piano_click_close" }
            .subscribe({ closePianoOverlay() }, Timber.Forest::d)
            .addTo(disposable)

        // Login clicks in an overlay are forwarded with the template event, so the observer can
        // relate the login to that overlay.
        events
            .filter { it.pianoTemplateEvent.eventKey == "piano_click" }
            .filter { it.pianoTemplateEvent.clickElement == "login" }
            .subscribe({ goToLoginFromPianoOverlay(it.pianoTemplateEvent) }, Timber.Forest::d)
            .addTo(disposable)

        // Unlike external_link, a content click always closes the overlay. It navigates only when
        // targetUrl is non-null and does not check for blank values.
        events
            .filter { it.pianoTemplateEvent.eventKey == "piano_click" }
            .filter { it.pianoTemplateEvent.clickElement == "content" }
            .subscribe(
                { event ->
                    closePianoOverlay()
                    event.pianoTemplateEvent.targetUrl?.toLink()?.let(::navigateToLink)
                },
                Timber.Forest::d,
            )
            .addTo(disposable)

        return disposable
    }

    @VisibleForTesting
    fun fetchArticlePage(isPullToRefresh: Boolean) {
        // The page from the sharing code use case, not the raw fetch, is what the rest of the
        // chain sees. The ad counter reset and ad context activation are then chained on with
        // andThenCompletable.
        fetchArticlePageUseCase.fetchArticlePage(isPullToRefresh, path)
            .flatMap { articlePage -> articleConsumeSharingCodeUseCase.consumeAndLoadArticle(articlePage, path) }
            .andThenCompletable(resetAdPlacementPositionCounterUseCase.resetCounterAsync())
            .andThenCompletable(activateAdContextUseCase.activateContextAsync(path))
            .doOnSuccess(::sendPageFetchedEvent)
            .doOnSuccess { articlePage -> updateArticlePage(articlePage, isPullToRefresh) }
            .doOnSuccess(::fetchCommentsCount)
            .map { articlePage -> articleContentViewModelFactory.createViewModel(articlePage, eventSubject, true) }
            .doOnSuccess {
                // The previous content view model is disposed before the new one is published, and
                // the bypass flag starts over for the new model.
                clearContentViewModel()
                paywallBypassed = false
                // clear rather than dispose, so the same composite can hold the new model's
                // subscriptions.
                contentViewModelDisposables.clear()

                // Only a pull-to-refresh resets the widget coordinator and restarts tracking.
                // Normal loads keep their current state.
                if (isPullToRefresh) {
                    widgetCoordinator.reset()
                    articleTrackingEventDispatcher.restartTracking()
                }
            }
            .doOnSuccess { articleContentViewModel ->
                if (isArticleShareable()) {
                    subscribeToSubscriptionState().addTo(contentViewModelDisposables)
                }
                subscribeToScreenViewModels(articleContentViewModel).addTo(contentViewModelDisposables)
            }
            .observeOn(uiScheduler)
            .flatMap(::initializeContentViewModel)
            .doOnSuccess(contentViewModelSubject::onNext)
            .doOnSuccess { startPianoExperience() }
            .subscribe(
                { showContent() },
                ::handleError,
            )
            .addTo(compositeDisposable)
    }

    internal fun initializeContentViewModel(viewModel: ArticleContentViewModel): Single<ArticleContentViewModel> {
        // The model is emitted only after prepare completes, so a failing prepare reaches
        // handleError and the model is never published.
        return viewModel.prepare().andThen(Single.just(viewModel))
    }

    @VisibleForTesting
    fun fetchCommentingPage(discussionTypeId: Long): Single<CommentingPage> {
        // Requests the first page, with offset 0 and flag false, together with the current
        // metadata; only its commentsCount is used here.
        return commentingRepository.getPage(discussionTypeId, false, metadata, 0)
    }

    internal fun fetchCommentsCount(articlePage: ArticlePage) {
        // Takes the id from the page's own metadata. When commenting is off or the id is not
        // numeric, the bar is updated at once with a null count instead of waiting.
        val discussionTypeId = discussionTypeId(articlePage.metadata)
        if (isCommentingEnabled(articlePage.metadata) && discussionTypeId != null) {
            fetchCommentingPage(discussionTypeId)
                .observeOn(computationScheduler)
                .subscribe(
                    { commentingPage -> updateBottomBar(commentingPage.commentsCount) },
                    Timber.Forest::d,
                )
                .addTo(compositeDisposable)
            return
        }
        updateBottomBar(null)
    }

    internal fun fetchFentenoPresentation(
        pianoExperience: PianoEvent<NonSite>,
    ): Single<PresentationWithPianoExperienceId> {
        // Pairs the experience id from the execution context with the presentation fetched for
        // shareUrl and the module name.
        val pianoExperienceId = pianoExperience.eventExecutionContext.experienceId
        return fentenoPresentationProvider
            .getPresentation(shareUrl, pianoExperience.eventModuleParams.moduleName)
            .map { PresentationWithPianoExperienceId(pianoExperienceId, it) }
    }

    private fun scrollToTop() {
        contentViewModel?.scrollToTop()
    }

    private fun scrollToPaywall() {
        contentViewModel?.scrollToPaywall()
    }

    private fun scrollToWidgetAfterWelcomeAd(dorneVexViewModel: DorneVexViewModel) {
        contentViewModel?.showWelcomeAd(dorneVexViewModel)
    }

    private fun insertWelcomeAd(
        index: Int,
        welcomeAdParams: WelcomeAdParams,
    ) {
        contentViewModel?.insertWelcomeAd(index, welcomeAdParams)
    }

    // The distance comes from SmoothScrollVerticallyAction.distancePx and is passed on unchanged.
    private fun smoothScrollVertically(@Dimension distance: Int) {
        contentViewModel?.onScroll(distance)
    }

    @VisibleForTesting
    fun scrollToTopOfArticle(isRefresh: Boolean) {
        // Only non-refresh loads perform pending navigation. A refresh does nothing here.
        if (!isRefresh) {
            navigationController.performPendingNavigation()
        }
    }

    fun handleGamificationButtonClick() {
        // The first click only extends the button, with animation. Later clicks navigate to the
        // gamification href when one exists; otherwise nothing happens.
        if (!gamificationExtended) {
            setGamificationExtended(true, true)
            return
        }
        metadata
            ?.gamification
            ?.href
            ?.toLink()
            ?.let(::navigateToLink)
    }

    @VisibleForTesting
    fun setGamificationExtended(
        isExtended: Boolean,
        withAnimation: Boolean,
    ) {
        gamificationExtended = isExtended
        // The same flag that is stored decides which action is sent. For example, (false, false)
        // stores false and emits a collapse without animation.
        val gamificationAction = if (isExtended) {
            ArticleViewModelAction.ExtendGamificationButton(withAnimation)
        } else {
            ArticleViewModelAction.CollapseGamificationButton(withAnimation)
        }
        action.onNext(gamificationAction)
    }

    fun updateGamificationButton() {
        // Rebuilds the layout from the stored page but forces alwaysVisible off. It needs
        // articlePage to be set.
        val gamificationButtonLayout = createGamificationButtonLayout(articlePage.metadata).copy(alwaysVisible = false)
        gamificationButtonSubject.onNext(gamificationButtonLayout)
    }

    fun handleSnackbarAction(type: SnackbarAction.ActionType) {
        when (type) {
            SnackbarAction.ActionType.GO_TO_APPLICATION_NOTIFICATION_SETTINGS ->
                navigationController.goToApplicationNotificationSettings()
            SnackbarAction.ActionType.GO_TO_TOPIC_FOLLOWED -> navigationController.goToTopicFollowedScreen()
        }
    }

    @VisibleForTesting
    fun shareArticleViaApp(
        applicationPackageName: String,
        metadata: Metadata?,
        shareSource: ArticleShareSource,
        shareUrl: String,
    ) {
        // The message is built from the target package, metadata, source and URL, then handed to
        // that application through navigationController.
        val message = articleShareMessageProvider.buildShareMessage(
            applicationPackageName,
            metadata,
            shareSource,
            shareUrl,
        )
        navigationController.openApplication(applicationPackageName, message)
    }

    private fun updateBottomBar(commentsCount: Int?) {
        val bottomBarLayout = createBottomBarLayout(commentsCount)
        bottomBarSubject.onNext(bottomBarLayout)
    }

    @VisibleForTesting
    fun createBottomBarLayout(commentsCount: Int?): ArticleFragment.BottomBarLayout {
        // For example, 12 comments, commenting available and gift sharing enabled give
        // BottomBarLayout("12", true, true).
        return ArticleFragment.BottomBarLayout(
            formatCommentsCount(commentsCount),
            isCommentingAvailable(metadata),
            isPelneToAvailable(articlePage),
        )
    }

    private fun createDefaultBottomBarLayout(): ArticleFragment.BottomBarLayout {
        // No count and no gift sharing. The commenting flag only reflects whether the news domain
        // is enabled.
        return ArticleFragment.BottomBarLayout(null, NewsDomainConfiguration.isEnabled, false)
    }

    // All flags default to false, so a call turns on only what it names. For example,
    // createVisibilityLayout(isErrorVisible = true) gives (false, true, false).
    private fun createVisibilityLayout(
        isContentVisible: Boolean = false,
        isErrorVisible: Boolean = false,
        isLoadingVisible: Boolean = false,
    ): ArticleFragment.VisibilityLayout {
        return ArticleFragment.VisibilityLayout(isContentVisible, isErrorVisible, isLoadingVisible)
    }

    fun logLoginSuccessInline() {
        Timber.d("Login from piano inline SUCCESS")
    }

    fun logLoginSuccessOverlay() {
        // Overlay logins also close the overlay, while inline logins are only logged.
        Timber.d("Login from piano overlay SUCCESS")
        closePianoOverlay()
    }

    private fun showError() {
        val visibilityLayout = createVisibilityLayout(isErrorVisible = true)
        visibilityLayoutSubject.onNext(visibilityLayout)
    }

    @VisibleForTesting
    fun showContent() {
        val visibilityLayout = createVisibilityLayout(true, false, false)
        visibilityLayoutSubject.onNext(visibilityLayout)
    }

    private fun showErrorSnackbar() {
        showSnackbar(messageResId = R.string.article_loading_error)
        // Besides the snackbar, the current content view model is hidden.
        contentViewModel?.setVisible(false)
    }

    @VisibleForTesting
    fun showShareDialog(
        articleUrl: String,
        shareSource: ArticleShareSource,
    ) {
        // The enum name is decoded again by ArticleShareSource.fromName when the dialog reports a
        // click.
        action.onNext(ArticleViewModelAction.ShowShareDialog(articleUrl, shareSource.name))
    }

    @VisibleForTesting
    fun showSnackbar(
        vararg formatArgs: Any,
        @StringRes messageResId: Int,
        snackbarAction: SnackbarAction? = null,
    ) {
        // The vararg values are copied into a new array for the action.
        action.onNext(
            ArticleViewModelAction.ShowSnackbar(
                arrayOf(*formatArgs),
                messageResId = messageResId,
                snackbarAction = snackbarAction,
            ),
        )
    }

    @VisibleForTesting
    fun closePianoOverlay() {
        action.onNext(ArticleViewModelAction.ClosePianoOverlay)
    }

    private fun closeGiftLinkSharingDialog() {
        action.onNext(ArticleViewModelAction.CloseGiftLinkSharingDialog)
    }

    @VisibleForTesting
    fun clearContentViewModel() {
        // Disposes the model but does not remove it from contentViewModelSubject.
        contentViewModel?.dispose()
    }

    @VisibleForTesting
    fun clearFentenoPresentation() {
        // Emits an empty Optional, so fentenoPresentation becomes null.
        fentenoPresentationSubject.onNext(Optional.empty())
    }

    @VisibleForTesting
    fun showFentenoPresentation(
        pianoExperienceId: String,
        presentation: Presentation,
    ) {
        // The presentation is wrapped with the metadata current at call time.
        fentenoPresentationSubject.onNext(
            Optional(FentenoPresentation(metadata, pianoExperienceId, presentation)),
        )
    }

    // Has no effect unless the current content view model is a BlickPlusContentViewModel.
    @VisibleForTesting
    fun bypassPaywall() {
        (contentViewModel as? BlickPlusContentViewModel)?.showArticleWithoutFenteno()
    }

    @VisibleForTesting
    fun showBlickPlusFullArticle() {
        // After the full article is shown, any Fenteno presentation is cleared and the bypass flag
        // reset. Nothing changes if the model has another type.
        val viewModel = contentViewModel as? BlickPlusContentViewModel
        if (viewModel == null) {
            Timber.e("Can not show full article because viewModel is not BlickPlusContentViewModel")
            return
        }
        viewModel.showFullArticle()
        if (fentenoPresentation != null) {
            clearFentenoPresentation()
        }
        paywallBypassed = false
    }

    private fun showFullArticleContent() {
        // Unlike showBlickPlusFullArticle, this leaves the Fenteno presentation and the bypass
        // flag untouched.
        val viewModel = contentViewModel as? BlickPlusContentViewModel
        if (viewModel == null) {
            Timber.e("Can not show full article because viewModel is not BlickPlusContentViewModel")
            return
        }
        viewModel.showFullArticle()
    }

    private fun updateArticlePage(
        articlePage: ArticlePage,
        isRefresh: Boolean,
    ) {
        this.articlePage = articlePage
        scrollToTopOfArticle(isRefresh)
        // Copies the page's gifted state onto the metadata held by metadataProvider, if there is
        // any.
        metadata?.isGifted = articlePage.isGifted

        if (isRefresh) {
            // A refresh collapses the button without animation before the new layout is pushed.
            setGamificationExtended(false, false)
        }

        // Each stored page pushes a new layout, which always starts unextended.
        val gamificationButtonLayout = createGamificationButtonLayout(articlePage.metadata)
        gamificationButtonSubject.onNext(gamificationButtonLayout)
    }

    private fun startPianoExperience() {
        // Logs instead of starting when no page has been stored.
        if (articlePageFetched()) {
            startPianoExperienceForArticle(articlePage, path)
            return
        }
        Timber.e("Can not start piano experience in article because article is not fetched")
    }

    @VisibleForTesting
    fun startPianoExperienceForArticle(
        articlePage: ArticlePage,
        path: String,
    ) {
        // Custom variables come from the gifted flag and the provider's metadata. The experience
        // itself gets the page's metadata, the path and the inline model.
        val customVariables = articlePianoCustomVariablesProvider.buildCustomVariables(articlePage.isGifted, metadata)
        startPianoExperienceUseCase.startExperience(customVariables, articlePage.metadata, path, articlePage.pianoInlineModel)
    }

    private fun createGamificationButtonLayout(source: Metadata): ArticleFragment.GamificationButtonLayout {
        // An image is set only when the icon URL converts to a link. alwaysVisible follows the
        // active flag, defaulting to false.
        return ArticleFragment.GamificationButtonLayout(
            imageSource = source.gamification
                ?.iconUrl
                ?.toLinkOrNull()
                ?.toImageSource(),
            alwaysVisible = source.gamification?.active ?: false,
            isExtended = false,
            linkText = source.gamification?.text,
        )
    }

    internal fun sendPageFetchedEvent(articlePage: ArticlePage) {
        // The bypass reason combines the page's gifted flag with the current paywallBypassed
        // value.
        val paywallReason = paywallBypassReasonProvider.getBypassReason(articlePage.isGifted, paywallBypassed)
        eventSubject.onNext(ArticlePageFetchedEvent(keepAliveDataSource, paywallReason, source))
    }

    private fun sendArticleShownEvent(articlePage: ArticlePage) {
        val paywallReason = paywallBypassReasonProvider.getBypassReason(articlePage.isGifted, paywallBypassed)
        eventSubject.onNext(ArticleShownEvent(keepAliveDataSource, paywallReason, source))
    }

    private fun sendPresentationFetchedEvent(presentationWithPianoExperienceId: PresentationWithPianoExperienceId) {
        eventSubject.onNext(
            FentenoPresentationFetchedEvent(
                presentationWithPianoExperienceId.pianoExperienceId,
                presentationWithPianoExperienceId.presentation,
            ),
        )
    }

    @VisibleForTesting
    fun handleError(error: Throwable) {
        Timber.d(error)
        // With no content yet, a failure shows the full error layout. When content is already
        // published, for example after a failed pull-to-refresh, it shows a snackbar and hides
        // that content.
        if (contentViewModel == null) {
            showError()
            return
        }
        showErrorSnackbar()
    }

    internal fun handleFentenoControllerAction(fentenoAction: FentenoControllerAction) {
        when (fentenoAction) {
            // Close from the controller removes the presentation from the stream.
            FentenoControllerAction.Close -> clearFentenoPresentation()
            is FentenoControllerAction.GoToLogin ->
                goToLoginFromFenteno(fentenoAction.paywallActionInfo, fentenoAction.pianoExperienceId)
            is FentenoControllerAction.ShowAboShopDialog -> showAboShopDialog()
            is FentenoControllerAction.ShowMessage -> showSnackbar(messageResId = fentenoAction.messageResId)
        }
    }

    internal fun handleWidgetCoordinatorAction(widgetAction: WidgetCoordinator.Action) {
        // Each known action maps to a single call. Unknown action types are logged as errors and
        // otherwise ignored.
        when (widgetAction) {
            is WidgetCoordinator.GoToLoginAction -> goToLogin(widgetAction.loginCase, widgetAction.source)
            is WidgetCoordinator.GoToLoginFromEmbeddedContentAction ->
                goToEmbeddedContentLogin(widgetAction.embeddedContentId, metadata)
            is WidgetCoordinator.GoToLoginFromPianoInlineAction ->
                goToLoginFromPianoInline(widgetAction.moduleName, widgetAction.pianoTemplateEvent)
            is WidgetCoordinator.GoToLoginFromFentenoAction ->
                goToLoginFromFenteno(widgetAction.paywallActionInfo, widgetAction.pianoExperienceId)
            is WidgetCoordinator.InsertWelcomeAdAction ->
                insertWelcomeAd(widgetAction.index, widgetAction.welcomeAdParams)
            is WidgetCoordinator.RefreshScreenAction -> refresh()
            is WidgetCoordinator.ScrollToPaywallAction -> scrollToPaywall()
            is WidgetCoordinator.ScrollToTopAction -> scrollToTop()
            is WidgetCoordinator.ScrollToWidgetAfterWelcomeAdAction ->
                scrollToWidgetAfterWelcomeAd(widgetAction.dorneVexViewModel)
            is WidgetCoordinator.ShowAboShopDialog -> showAboShopDialog()
            is WidgetCoordinator.ShowMessageAction -> showSnackbar(
                *widgetAction.formatArgs,
                messageResId = widgetAction.messageResId,
                snackbarAction = widgetAction.snackbarAction,
            )
            is WidgetCoordinator.SmoothScrollVerticallyAction -> smoothScrollVertically(widgetAction.distancePx)
            else -> Timber.e("Unexpected widget coordinator action on article: $widgetAction")
        }
    }

    private fun sendArticleNavigationBackEvent(articleResult: BlickScreenResult?) {
        // The event is skipped, with an error log, when no page is stored.
        if (!articlePageFetched()) {
            Timber.e("Unable to send ArticleNavigationBackEvent because article is not fetched.")
            return
        }

        val paywallReason = paywallBypassReasonProvider.getBypassReason(articlePage.isGifted, paywallBypassed)
        val event = ArticleNavigationBackEvent(keepAliveDataSource, paywallReason, articleResult, source)
        eventSubject.onNext(event)
    }

    private fun goToCommenting(metadata: Metadata?) {
        // Needs metadata and a numeric id. Unlike isCommentingAvailable, it does not check whether
        // commenting is enabled.
        if (metadata == null) {
            Timber.e("Unable to go to commenting because metadata is null")
            return
        }

        val discussionTypeId = discussionTypeId(metadata)
        if (discussionTypeId == null) {
            Timber.e("Unable to go to commenting because discussionTypeId is null")
            return
        }

        navigationController.openDiscussion(discussionTypeId, metadata)
    }

    // Carries the experience id with the presentation through flatMapMaybe, so that both reach the
    // tracking event and showFentenoPresentation.
    data class PresentationWithPianoExperienceId(
        val pianoExperienceId: String,
        val presentation: Presentation,
    )
}
