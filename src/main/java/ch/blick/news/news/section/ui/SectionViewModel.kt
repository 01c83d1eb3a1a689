package ch.blick.news.news.section.ui

import androidx.annotation.Dimension
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import ch.blick.news.base.event.Event
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.andThenCompletable
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.base.pager.Pager
import ch.blick.news.base.preference.Preference
import ch.blick.news.base.util.Optional
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.R
import ch.blick.news.news.article.ui.ArticleViewModel
import ch.blick.news.news.blu.controller.fenteno.FentenoController
import ch.blick.news.news.blu.controller.fenteno.FentenoControllerAction
import ch.blick.news.news.blu.coordinator.WidgetCoordinator
import ch.blick.news.news.blu.factory.DorneVexModelFactory
import ch.blick.news.news.blu.factory.WelcomeAdParams
import ch.blick.news.news.blu.provider.PathTypeProvider
import ch.blick.news.news.blu.usecase.ActivateAdContextUseCase
import ch.blick.news.news.blu.usecase.ResetAdPlacementPositionCounterUseCase
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isBlickPlusAbos
import ch.blick.news.news.domain.provider.UrlProvider
import ch.blick.news.news.extensions.isToiTeaserPage
import ch.blick.news.news.extensions.waitUntilThresholdIsCrossed
import ch.blick.news.news.interfaces.BlickScreenResult
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsCmpRepository
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.piano.domain.PianoExperienceEvent
import ch.blick.news.news.piano.domain.StartPianoExperienceUseCase
import ch.blick.news.news.piano.extensions.startsWithPlacement
import ch.blick.news.news.piano.extensions.isPlacementNone
import ch.blick.news.news.piano.extensions.ofEventType
import ch.blick.news.news.piano.ui.PianoOverlayTemplateEvent
import ch.blick.news.news.section.blu.dispatcher.SectionTrackingEventDispatcher
import ch.blick.news.news.subscription.aboShop.AboShopDialogEvent
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationEvent
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationView
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationViewModel
import ch.blick.news.news.ui.configuration.ScreenConfiguration
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout
import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter
import ch.blick.news.news.ui.user.toolbar.UserToolbarIconLayoutMapper
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.subscription.ui.contracts.api.ui.FentenoPresentationProvider
import ch.blick.news.subscription.ui.extensions.isDisplayable
import ch.blick.news.subscription.ui.fenteno.FentenoPresentation
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo
import ch.blick.news.subscription.ui.fenteno.entity.Presentation
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexViewModel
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

class SectionViewModel(
    private val activateAdContextUseCase: ActivateAdContextUseCase,
    private val dorneVexModelFactory: DorneVexModelFactory,
    private val cmpRepository: NewsCmpRepository,
    private val computationScheduler: Scheduler,
    private val configuration: NewsConfiguration,
    private val eventSubject: Subject<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    val newsBottomNavigationViewModel: NewsBottomNavigationViewModel,
    private val pager: Pager<Page, Int>,
    private val path: String,
    private val pathTypeProvider: PathTypeProvider,
    private val preference: Preference,
    private val resetAdPlacementPositionCounterUseCase: ResetAdPlacementPositionCounterUseCase,
    private val screenViewModelsSubject: Subject<ScreenViewModels>,
    private val sectionTrackingEventDispatcher: SectionTrackingEventDispatcher,
    private val source: PageReference.Source?,
    private val startPianoExperienceUseCase: StartPianoExperienceUseCase,
    private val subscriptionRepository: SubscriptionRepository,
    private val uiScheduler: Scheduler,
    private val userRepository: UserData.Repository,
    private val userToolbarIconLayoutMapper: UserToolbarIconLayoutMapper,
    private val widgetViewModelFactory: WidgetViewModelFactory,
    private val widgetViewModelRepository: SingleWidgetViewModelRepository,
) : ScopeViewModel(), MetadataProvider {

    /**
     * Lazy for the same reason: sectionType is backed by a delegate declared later in the class.
     */
    private val sectionTypeIconLazy: Lazy<Int?> =
        lazy {
            getTabletSectionIcon(sectionType)
        }

    /**
     * Always returns the same repository instance held by this view model.
     */
    val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider by lazy {
        object : WidgetViewModelRepository.Provider {
            override fun getRepository(): WidgetViewModelRepository = widgetViewModelRepository
        }
    }

    private val actionSubjectLazy: Lazy<Subject<SectionViewModelAction>> =
        lazy {
            PublishSubject.create()
        }

    private val subscriptionDisposables: CompositeDisposable = CompositeDisposable()

    private val eventsLazy: Lazy<Observable<Event>> =
        lazy {
            // One shared observeOn. Every ofType stream below receives events on the computation
            // scheduler.
            eventSubject.observeOn(computationScheduler)
        }

    private val publishSubjectLazy: Lazy<Subject<Boolean>> =
        lazy { BehaviorSubject.createDefault(true) }

    /**
     * Lazy because createDefaultLayout reads sectionType, whose delegate is declared further down.
     * Property initializers run in declaration order, so an eager value would read that delegate
     * before it is assigned.
     */
    private val layoutSubjectLazy: Lazy<BehaviorSubject<SectionFragment.Layout>> =
        lazy {
            BehaviorSubject.createDefault(createDefaultLayout())
        }

    private val disposables = CompositeDisposable()

    /**
     * Resolved on first access with the event subject, metadata provider and navigation controller
     * as parameters.
     */
    private val pianoInjectLazy: Lazy<FentenoController> =
        inject<FentenoController> {
            parametersOf(eventSubject, metadataProvider, navigationController)
        }

    private val fentenoPresentationProviderLazy: Lazy<FentenoPresentationProvider> =
        inject<FentenoPresentationProvider>()

    /**
     * No default value: subscribers get nothing until the first presentation or close, and after
     * that they get the latest one. Closing emits an empty Optional.
     */
    private val fentenoSubject: BehaviorSubject<Optional<FentenoPresentation>> =
        BehaviorSubject.create()

    private val sectionTypeLazy: Lazy<PathTypeProvider.SectionType> =
        lazy {
            pathTypeProvider.fromPath(path)
        }

    private val urlProviderLazy: Lazy<UrlProvider> = inject<UrlProvider>()

    private val widgetCoordinatorLazy: Lazy<WidgetCoordinator> =
        inject<WidgetCoordinator> {
            parametersOf(scope.id)
        }

    /**
     * Reads the repository on every access, so consecutive reads may differ.
     */
    private val widgetViewModelsInternal: List<WidgetViewModel>
        get() = widgetViewModelRepository.getWidgetViewModels()

    private val sectionType: PathTypeProvider.SectionType
        get() = sectionTypeLazy.value

    private val actionSubject: Subject<SectionViewModelAction>
        get() = actionSubjectLazy.value

    private val events: Observable<Event>
        get() = eventsLazy.value

    private val publishSubject: Subject<Boolean>
        get() = publishSubjectLazy.value

    private val widgetCoordinator: WidgetCoordinator
        get() = widgetCoordinatorLazy.value

    private val fentenoController: FentenoController
        get() = pianoInjectLazy.value

    private val fentenoPresentationProvider: FentenoPresentationProvider
        get() = fentenoPresentationProviderLazy.value

    private val urlProvider: UrlProvider
        get() = urlProviderLazy.value

    val sectionLayoutSubject: BehaviorSubject<SectionFragment.Layout>
        get() = layoutSubjectLazy.value

    /**
     * Returns the [ScreenConfiguration] of the current layout.
     *
     * If [sectionLayoutSubject] has no value, the default screen configuration is returned.
     */
    private val currentLayout: ScreenConfiguration
        get() = sectionLayoutSubject.value?.screenConfiguration ?: defaultScreenConfiguration

    override fun getMetadata(): Metadata? = metadataProvider.getMetadata()

    fun getWidgetViewModels(): Observable<List<WidgetViewModel>> =
        widgetViewModelRepository
            .viewModels
            .observeOn(uiScheduler)

    fun getFentenoSubject(): Observable<Optional<FentenoPresentation>> =
        fentenoSubject
            .observeOn(uiScheduler)

    /**
     * The subject starts at true, so the loading state is reported before the first fetch.
     * distinctUntilChanged drops the repeated true from showLoading.
     */
    fun getUiEventSubject(): Observable<Boolean> =
        publishSubject
            .distinctUntilChanged()
            .observeOn(uiScheduler)

    /**
     * hide() stops consumers from casting back to a Subject and emitting actions. actionSubject is
     * a PublishSubject, so an action emitted while nothing is subscribed is lost.
     */
    fun getSectionActions(): Observable<SectionViewModelAction> =
        actionSubject
            .hide()
            .observeOn(uiScheduler)

    fun getLayout(): Observable<SectionFragment.Layout> =
        sectionLayoutSubject
            .hide()
            .observeOn(uiScheduler)

    internal val layoutState: SectionFragment.Layout
        get() =
            sectionLayoutSubject
                .value
                ?: createDefaultLayout()

    fun getUserToolbarIconLayout(): Observable<Toolbar.UserIconLayout> =
        userRepository
            .observeUser()
            .map(userToolbarIconLayoutMapper::mapToIconLayout)
            .observeOn(uiScheduler)

    /**
     * Calculates the vertical space between the app bar and the bottom navigation.
     *
     * In [ScreenConfiguration.IMMERSIVE] mode the whole space up to the bottom navigation is used,
     * otherwise the app bar layout bottom is subtracted.
     *
     * @param appBarLayoutBottom The bottom position of the app bar layout.
     * @param bottomNavigationTop The top position of the bottom navigation.
     */
    @Dimension
    internal fun getAppBarBottomOffset(
        appBarLayoutBottom: Int,
        bottomNavigationTop: Int,
    ): Int =
        if (currentLayout == ScreenConfiguration.IMMERSIVE) {
            bottomNavigationTop
        } else {
            bottomNavigationTop - appBarLayoutBottom
        }

    /**
     * Determines the screen offset, which is only set in immersive mode.
     *
     * @param appBarLayoutBottom the bottom position of the appBarLayout
     * @return the offset in immersive mode, otherwise null
     */
    @Dimension
    internal fun getScreenOffset(appBarLayoutBottom: Int): Int? {
        return if (currentLayout == ScreenConfiguration.IMMERSIVE) {
            appBarLayoutBottom
        } else {
            null
        }
    }

    /**
     * Returns the icon resource ID for the current section type, or null if the section type has none.
     */
    internal fun getSectionTypeIcon(): Int? = sectionTypeIconLazy.value

    /**
     * The bottom navigation item of this section's type, or null when no item stands for it.
     */
    internal fun getSelectedItem(): Int? =
        when (sectionType) {
            PathTypeProvider.SectionType.MONEY -> NewsBottomNavigationView.itemIdEconomy
            PathTypeProvider.SectionType.SPORT -> NewsBottomNavigationView.itemIdSport
            PathTypeProvider.SectionType.VIDEO -> NewsBottomNavigationView.itemIdVideo
            else -> null
        }

    /**
     * Determines if the current section is a sport-related section.
     *
     * @return `true` if the current section type is `SPORT`, otherwise `false`.
     */
    internal fun isSectionSport(): Boolean = sectionType == PathTypeProvider.SectionType.SPORT

    /**
     * Evaluates [isSourceValid] for the [source] of this section.
     */
    internal fun isSportSource(): Boolean = isSourceValid(source)

    /**
     * The when has no else branch, so adding a Source constant fails to compile until it is
     * classified here. Only BOTTOM_NAVIGATION yields false, and a missing source counts as valid.
     */
    @VisibleForTesting
    internal fun isSourceValid(source: PageReference.Source?): Boolean =
        when (source) {
            null ->
                true

            PageReference.Source.BOTTOM_NAVIGATION ->
                false

            PageReference.Source.DEEP_LINK,
            PageReference.Source.FMT_DRAWER,
            PageReference.Source.LIVE_ACTIVITY,
            PageReference.Source.PUSH_NOTIFICATION,
            PageReference.Source.SHARED_BITE,
            PageReference.Source.TEXT_BOX_WIDGET,
            -> true
        }

    /**
     * Opens the user profile and dismisses the new profile tooltip.
     */
    internal fun hideProfileTooltip() {
        // Navigation happens first, then the tooltip is dismissed.
        navigationController.openUserProfile()
        actionSubject.onNext(DismissNewProfileTooltipAction)
    }

    /**
     * Determines whether the toolbar should be hidden based on the visibility of the
     * immersive toolbar.
     *
     * @param isImmersiveToolbarVisible A boolean flag indicating whether the immersive
     *        toolbar is currently visible.
     * @return `true` if the regular toolbar should be hidden (i.e., when the immersive
     *         toolbar is shown), otherwise `false` to keep the regular toolbar visible.
     */
    @VisibleForTesting
    internal fun isToolbarHidden(isImmersiveToolbarVisible: Boolean): Boolean = !isImmersiveToolbarVisible

    /**
     * Slides the bottom navigation down when the app enters Picture-in-Picture (PiP) mode.
     *
     * @param isInPipMode `true` if the app is currently in Picture-in-Picture (PiP) mode,
     *                    otherwise `false`.
     */
    internal fun handlePipMode(isInPipMode: Boolean) {
        // Leaving PiP mode emits nothing.
        if (isInPipMode) {
            emitSlideDownBottomNavigation()
        }
    }

    /**
     * Determines whether the section has navigation tabs to be displayed.
     *
     * @param isImmersiveToolbarVisible A boolean indicating whether the immersive toolbar is visible.
     * @param topNavigationTabs A list of tabs to be displayed in the navigation.
     * @return `true` if the immersive toolbar is visible and there is at least one tab, otherwise `false`.
     */
    @VisibleForTesting
    internal fun hasTopNavigationTabs(
        isImmersiveToolbarVisible: Boolean,
        topNavigationTabs: List<ImmersiveTabLayout.Tab>,
    ): Boolean = isImmersiveToolbarVisible && topNavigationTabs.isNotEmpty()

    /**
     * Sport sections always get the immersive toolbar, even with the DEFAULT configuration.
     */
    @VisibleForTesting
    fun isImmersiveToolbarVisible(
        isSport: Boolean,
        screenConfiguration: ScreenConfiguration,
    ): Boolean = isSport || screenConfiguration == ScreenConfiguration.IMMERSIVE

    @VisibleForTesting
    fun isImmersive(screenConfiguration: ScreenConfiguration): Boolean =
        screenConfiguration == ScreenConfiguration.IMMERSIVE

    @VisibleForTesting
    fun isBlickPlusEnabled(): Boolean = SubscriptionDomainConfiguration.isEnabled

    @VisibleForTesting
    fun isFentenoEnabled(): Boolean = SubscriptionDomainConfiguration.isEnabled

    /**
     * True only when no page load is running and the pager has another page.
     */
    @VisibleForTesting
    fun canLoadNextPage(): Boolean = !pager.isLoading && pager.hasNextPage

    fun onNewProfileTooltipClick() {
        eventSubject.onNext(SectionNewProfileTooltipClickEvent)
    }

    fun onNewProfileTooltipShown() {
        eventSubject.onNext(SectionNewProfileTooltipShownEvent)
    }

    fun onPianoTemplateEvent(
        pianoTemplateEvent: PianoTemplateEvent,
        showTemplateEvent: PianoEvent<ShowTemplate>,
    ) {
        eventSubject.onNext(PianoOverlayTemplateEvent(showTemplateEvent.eventModuleParams.moduleName, pianoTemplateEvent))
    }

    fun onUiEvent(uiEvent: UiEvent) {
        eventSubject.onNext(uiEvent)
    }

    fun onScreenResult(screenResult: BlickScreenResult?) {
        emitNavigationBackEvent(screenResult)
    }

    /**
     * Idempotent. While subscriptions are active, repeated calls do nothing, so the page is not
     * fetched twice and handlers are not duplicated.
     */
    fun startSubscriptions() {
        // There is no strong reason to reapply the subscriptions if we have some active
        if (subscriptionDisposables.size() > 0) {
            Timber.d("No need to perform any other action since we have already the subscriptions")
            return
        }
        fentenoController.subscribe()
        widgetCoordinator.start()
        sectionTrackingEventDispatcher.start()

        subscribeAboShop(
            events.ofType(AboShopDialogEvent::class.java),
        ).addTo(subscriptionDisposables)

        subscribeNavigation(
            newsBottomNavigationViewModel
                .events
                .observeOn(computationScheduler),
        ).addTo(subscriptionDisposables)

        subscribeToLoadNextPageEvent(
            events.ofType(RecyclerViewEvent::class.java),
            widgetViewModelRepository.viewModels,
        ).addTo(subscriptionDisposables)

        subscribeToPianoExperienceEvents(
            events.ofType(PianoExperienceEvent::class.java),
        ).addTo(subscriptionDisposables)

        subscribePianoOverlayEvents(
            events.ofType(PianoOverlayTemplateEvent::class.java),
        ).addTo(subscriptionDisposables)

        subscribeFentenoActions(
            fentenoController.getActions(),
        ).addTo(subscriptionDisposables)

        subscribeUiEvents(
            events.ofType(UiEvent::class.java),
        ).addTo(subscriptionDisposables)

        subscribeSubscriptionStatus().addTo(subscriptionDisposables)

        subscribeWidgetCoordinatorActions(widgetCoordinator.actions).addTo(subscriptionDisposables)

        subscribeWidgetViewModels(widgetViewModelRepository.viewModels).addTo(subscriptionDisposables)

        // Runs last, after every handler is subscribed, so events emitted while the first page
        // loads reach them.
        refreshPage()
    }

    @VisibleForTesting
    internal fun fetchPage(forceRefresh: Boolean): Single<Page> =
        pager
            .loadNextPage(forceRefresh)
            .andThenCompletable(resetAdPlacementPositionCounterUseCase.resetCounterAsync())
            .andThenCompletable(activateAdContextUseCase.activateContextAsync(path))
            .doOnSuccess(::emitPageFetchedEvent)
            .doOnSuccess(::updateLayout)

    /**
     * Loads the page and updates the widgets, showing the loading state while the request runs
     * and the error screen if it fails.
     */
    @VisibleForTesting
    internal fun refreshPage() {
        // showLoading runs on subscribe, and hideLoading runs in doFinally on both success and
        // error. On error the error screen is shown and the tooltip check is skipped, because the
        // error goes to Timber::e instead.
        fetchPage(forceRefresh = false)
            .doOnSubscribe { showLoading() }
            .doOnSuccess { page ->
                startPianoExperienceUseCase.startExperience(metadata = page.metadata, path = path)
            }.doOnSuccess(::updateWidgets)
            .doOnSuccess {
                navigationController.performPendingNavigation()
            }.doOnError {
                showErrorScreen()
            }.doFinally {
                hideLoading()
            }.subscribe(
                { showNewProfileTooltipIfNeeded() },
                Timber::e,
            ).addTo(disposables)
    }

    /**
     * Loads the next page and appends its widgets, updating the footer state accordingly.
     */
    @VisibleForTesting
    fun loadNextPage() {
        // Footer goes Loading, then NotLoading on success or Error on failure. The error state is
        // what offers the retry that calls this again.
        pager
            .loadAll()
            .doOnSubscribe { updateFooterState(WidgetFooterAdapter.State.Loading) }
            .doOnSuccess(::emitPageFetchedEvent)
            .map { it.widgetModels }
            .doOnSuccess(::addWidgets)
            .doOnSuccess { updateFooterState(WidgetFooterAdapter.State.NotLoading) }
            .doOnError { updateFooterState(WidgetFooterAdapter.State.Error) }
            .subscribe(
                { Timber.d("Next page loaded successfully.") },
                Timber::e,
            ).addTo(disposables)
    }

    override fun onCloseScope() {
        // Producers are stopped before the subscriptions to them are disposed.
        fentenoController.dispose()
        widgetCoordinator.stop()
        sectionTrackingEventDispatcher.stop()
        subscriptionDisposables.dispose()
        disposables.dispose()
        // Read before widgetViewModelRepository.clear(), so every view model still in the
        // repository is cleared before the list is dropped.
        for (widgetViewModel in widgetViewModelsInternal) {
            widgetViewModel.destroy()
        }
        widgetViewModelRepository.clearWidgetViewModels()
    }

    @VisibleForTesting
    fun handleFentenoControllerAction(action: FentenoControllerAction) {
        // Each FentenoControllerAction maps to exactly one UI action or navigation.
        when (action) {
            FentenoControllerAction.Close -> closeFentenoPresentation()
            is FentenoControllerAction.GoToLogin -> goToLoginFromFenteno(action.paywallActionInfo, action.pianoExperienceId)
            is FentenoControllerAction.ShowAboShopDialog -> showAboShopDialog()
            is FentenoControllerAction.ShowMessage -> showSnackbar(action.messageResId)
        }
    }

    @VisibleForTesting
    fun insertWelcomeAd(
        @Dimension height: Int,
        index: Int,
        @Dimension offsetTop: Int?,
        welcomeAdParams: WelcomeAdParams,
        @Dimension width: Int,
    ) {
        // The factory must return an DorneVexViewModel for this model, otherwise the cast throws
        // ClassCastException.
        val dorneVexViewModel =
            createWidgetViewModel(dorneVexModelFactory.createModel(height, offsetTop, welcomeAdParams, width)) as DorneVexViewModel
        widgetViewModelRepository.insertWidgetViewModel(index, dorneVexViewModel)
    }

    @VisibleForTesting
    fun requestWelcomeAdSize(
        index: Int,
        welcomeAdParams: WelcomeAdParams,
    ) {
        // Insertion is deferred until the UI answers with the measured height, top offset and
        // width through the callback. The index is captured now, when the size is requested.
        actionSubject.onNext(
            RequestWelcomeAdSizeAction { height, offsetTop, width ->
                insertWelcomeAd(height, index, offsetTop, welcomeAdParams, width)
            },
        )
    }

    /**
     * Replaces the current widgets with the widgets of [page] and removes the previous ones
     * from the widget recycler view cache.
     */
    @VisibleForTesting
    fun updateWidgets(page: Page) {
        // The ids are read before setWidgets, because afterwards the repository holds only the new
        // view models. The old view models are cleared first, then replaced, then their ids are
        // sent so the recycler view drops their cached views.
        val widgetViewModels = widgetViewModelsInternal
        val widgetIds = widgetViewModels.map { it.label }
        for (widgetViewModel in widgetViewModels) {
            widgetViewModel.destroy()
        }
        setWidgets(page.widgetModels)
        removeWidgetsFromCache(widgetIds)
    }

    /**
     * Smoothly scrolls the WidgetRecyclerView to the position immediately after the DorneVex widget.
     *
     * In immersive mode a dedicated action is emitted instead. Otherwise the widget following the
     * DorneVex widget is scrolled to, if the DorneVex widget is found and is not the last one.
     */
    @VisibleForTesting
    internal fun smoothScrollAfterWelcomeAd(dorneVexViewModel: DorneVexViewModel) {
        if (currentLayout == ScreenConfiguration.IMMERSIVE) {
            actionSubject.onNext(SmoothScrollWidgetRecyclerAfterWelcomeAdOnImmersiveModeAction)
        } else {
            val indexOfWelcomeAdWidget = widgetViewModelsInternal.indexOf(dorneVexViewModel)

            // we scroll to the "next" widget only if the welcome ad is found and is not the last one.
            if (indexOfWelcomeAdWidget != NO_POSITION && indexOfWelcomeAdWidget < widgetViewModelsInternal.lastIndex) {
                smoothScrollToPosition(
                    position = indexOfWelcomeAdWidget + 1,
                )
            }
        }
    }

    /**
     * Loads the next page once the attached items cross the threshold and loading is possible.
     */
    @VisibleForTesting
    fun subscribeToLoadNextPageEvent(
        recyclerViewEvents: Observable<RecyclerViewEvent>,
        widgetViewModelsObservable: Observable<List<WidgetViewModel>>,
    ): Disposable {
        val widgetViewModels: Observable<List<WidgetViewModel>> =
            widgetViewModelsObservable
                .observeOn(computationScheduler)

        return recyclerViewEvents
            .ofType(AttachStateChangedEvent::class.java)
            .waitUntilThresholdIsCrossed(widgetViewModels, 3)
            .filter { canLoadNextPage() }
            .subscribe(
                { loadNextPage() },
                Timber::e,
            )
    }

    @VisibleForTesting
    fun getSectionConfiguration(
        configuration: NewsConfiguration,
        page: Page,
    ): ScreenConfiguration =
        when (configuration.ui.immersiveMode) {
            NewsConfiguration.Ui.ImmersiveMode.FORCE_IMMERSIVE -> {
                ScreenConfiguration.IMMERSIVE
            }

            NewsConfiguration.Ui.ImmersiveMode.AUTO -> {
                if (page.isToiTeaserPage()) ScreenConfiguration.IMMERSIVE else ScreenConfiguration.DEFAULT
            }

            NewsConfiguration.Ui.ImmersiveMode.FORCE_NON_IMMERSIVE -> {
                ScreenConfiguration.DEFAULT
            }
        }

    /**
     * A null preference counts as not yet shown. Missing metadata means the tooltip is not shown.
     */
    @VisibleForTesting
    fun shouldShowNewProfileTooltip(): Boolean =
        preference.newProfileTooltipShown != true && getMetadata()?.isBlickPlusAbos() == true

    /**
     * Enables the new profile tooltip introduction by updating the user's preferences and triggering the appropriate action
     * to display the tooltip in the UI.
     *
     * This function sets the user's preference to indicate that they have been introduced to the new profile tooltip feature.
     * Once the preference is updated, it emits an action to notify the UI that the new profile tooltip should be shown.
     *
     */
    @VisibleForTesting
    internal fun showNewProfileTooltip() {
        // The preference is written before the action is emitted, so later loads no longer show
        // the tooltip even if the action is not observed.
        preference.newProfileTooltipShown = true
        actionSubject.onNext(ShowNewProfileTooltipAction)
    }

    /**
     * Refreshes the current page by forcing reloading of the content.
     *
     * On success the widgets are updated, on error a snackbar is shown, and the refreshing state is
     * hidden in any case.
     */
    @VisibleForTesting
    fun refreshPageForced() {
        // Unlike refreshPage, this shows no loading state or error screen. A failure keeps the
        // current widgets and only shows a snackbar, and the refreshing indicator is hidden in
        // every case.
        fetchPage(forceRefresh = true)
            .doOnSuccess {
                // The coordinator and page-view tracking are notified before the widgets are
                // replaced.
                widgetCoordinator.reset()
                sectionTrackingEventDispatcher.trackPageView()
            }.doOnSuccess(::updateWidgets)
            .doOnError {
                showSnackbar(R.string.section_refresh_error)
            }.doFinally {
                hideRefreshing()
            }.subscribe(
                { Timber.d("Refresh completed successfully.") },
                Timber::e,
            ).addTo(disposables)
    }

    /**
     * Retrieves the section icon resource ID based on the given section type.
     *
     * @param sectionType The type of the section for which the icon is required (e.g., Money, Sport, Video).
     * @return The resource ID of the icon representing the given section type, or null if the section type has none.
     */
    @VisibleForTesting
    internal fun getTabletSectionIcon(sectionType: PathTypeProvider.SectionType): Int? =
        when (sectionType) {
            // Sections other than MONEY, SPORT and VIDEO have no icon.
            PathTypeProvider.SectionType.MONEY -> R.drawable.section_title_icon_money_purist_tablet
            PathTypeProvider.SectionType.SPORT -> R.drawable.section_title_icon_sport_purist_tablet
            PathTypeProvider.SectionType.VIDEO -> R.drawable.section_title_icon_video_purist_tablet
            else -> null
        }

    /**
     * Extracts the title of a page from the provided metadata.
     *
     * @param metadata The metadata from which the page title should be extracted.
     * @return The page title or null if no title is available.
     */
    @VisibleForTesting
    internal fun getPageTitle(metadata: Metadata): String? = metadata.title

    /**
     * Retrieves a list of tabs to be displayed in the top navigation area.
     *
     * This function converts the topics from the provided `Page` object into a list of `ImmersiveTabLayout.Tab`
     * objects that can be used in the top navigation view. Each tab contains the topic and its title. If no topics
     * are available, it returns an empty list.
     *
     * @param page The `Page` object containing the topic data to be mapped to tabs.
     * @return A list of `ImmersiveTabLayout.Tab` objects representing the topics for navigation.
     */
    @VisibleForTesting
    internal fun getTopNavigationTabs(page: Page): List<ImmersiveTabLayout.Tab> =
        page
            .topics
            ?.map { topic ->
                ImmersiveTabLayout.Tab(topic, topic.text)
            }
            ?: emptyList()

    /**
     * Shows the onboarding flow for the "Personal Feed Tooltip".
     */
    @VisibleForTesting
    internal fun showTopicOnboarding() {
        actionSubject.onNext(ShowTopicFmtOnboardingAction)
    }

    /**
     * Smoothly scrolls the WidgetRecyclerView to the given position.
     *
     * @param millisecondsPerInch The speed of the scroll in milliseconds per inch. If null, the default speed is used.
     * @param position The position to scroll to.
     */
    @VisibleForTesting
    internal fun smoothScrollToPosition(
        millisecondsPerInch: Float? = null,
        position: Int,
    ) {
        actionSubject.onNext(SmoothScrollWidgetRecyclerViewToPositionAction(millisecondsPerInch, position))
    }

    /**
     * Opens the abo shop when the positive button of the abo shop dialog is clicked.
     *
     * @param events Observable of `AboShopDialogEvent` that the function subscribes to.
     * @return The Disposable object representing the subscription.
     */
    @VisibleForTesting
    fun subscribeAboShop(events: Observable<AboShopDialogEvent>): Disposable =
        events
            .ofType(AboShopDialogEvent.PositiveButtonClick::class.java)
            .subscribe(
                { openAboShop() },
                Timber::e,
            )

    @VisibleForTesting
    fun subscribeNavigation(events: Observable<NewsBottomNavigationEvent>): Disposable =
        events
            .ofType(NewsBottomNavigationEvent.ItemReselected::class.java)
            .subscribe(
                { smoothScrollToTop() },
                Timber::e,
            )

    @VisibleForTesting
    fun subscribePianoOverlayEvents(events: Observable<PianoOverlayTemplateEvent>): Disposable {
        val disposable = CompositeDisposable()
        // All three streams subscribe to the same events. A "piano_click_close" only closes the
        // overlay.
        events
            .filter { it.pianoTemplateEvent.eventKey == "piano_click_close" }
            .subscribe(
                { closePianoOverlay() },
                Timber::e,
            ).addTo(disposable)
        // An external link opens only for a non-blank url and leaves the overlay open.
        events
            .filter { it.pianoTemplateEvent.eventKey == "piano_click" }
            .filter { it.pianoTemplateEvent.clickElement == "external_link" }
            .filter { !it.pianoTemplateEvent.targetUrl.isNullOrBlank() }
            .map { it.pianoTemplateEvent.targetUrl!!.toLink() }
            .subscribe(
                { link -> openLink(link) },
                Timber::e,
            ).addTo(disposable)
        // A content click always closes the overlay. It navigates only when a url is present.
        events
            .filter { it.pianoTemplateEvent.eventKey == "piano_click" }
            .filter { it.pianoTemplateEvent.clickElement == "content" }
            .subscribe(
                { event ->
                    closePianoOverlay()
                    val link = event.pianoTemplateEvent.targetUrl?.toLink()
                    if (link != null) {
                        openLink(link)
                    }
                },
                Timber::e,
            ).addTo(disposable)
        return disposable
    }

    @VisibleForTesting
    fun subscribeWidgetRecyclerViewEvents(uiEvents: Observable<WidgetRecyclerView.Event>): Disposable =
        uiEvents
            .ofType(WidgetRecyclerView.RetryClickEvent::class.java)
            .subscribe(
                { loadNextPage() },
                Timber::e,
            )

    @VisibleForTesting
    fun subscribeTabLayoutEvents(uiEvents: Observable<ImmersiveTabLayout.Event>): Disposable =
        uiEvents
            .ofType(ImmersiveTabLayout.ImmersiveTabLayoutTabClickEvent::class.java)
            .filter { it.tab.tag is Page.Topic }
            .map { it.tab.tag as Page.Topic }
            .doOnNext { topic -> emitTopNavigationItemClickEvent(topic.link, topic.text) }
            .map { it.link }
            .subscribe(
                ::openLink,
                Timber::e,
            )

    /**
     * Every change of the widget list is pushed to screenViewModelsSubject as a flattened list.
     */
    @VisibleForTesting
    fun subscribeWidgetViewModels(widgetViewModelsObservable: Observable<List<WidgetViewModel>>): Disposable =
        widgetViewModelsObservable
            .observeOn(computationScheduler)
            .map(::toScreenViewModels)
            .subscribe(
                screenViewModelsSubject::onNext,
                Timber::e,
            )

    @VisibleForTesting
    fun subscribeImmersiveToolbarEvents(uiEvents: Observable<ImmersiveToolbar.Event>): Disposable {
        val disposable = CompositeDisposable()
        uiEvents
            .ofType(ImmersiveToolbar.ImmersiveToolbarBlickLogoClickEvent::class.java)
            .subscribe(
                { smoothScrollToTop() },
                Timber::e,
            ).addTo(disposable)
        uiEvents
            .ofType(ImmersiveToolbar.ImmersiveToolbarBlickPlusLogoClickEvent::class.java)
            .doOnNext { emitBlickPlusClickEvent() }
            .subscribe(
                {
                    if (subscriptionRepository.hasActiveSubscription()) {
                        openBlickPlus()
                    } else {
                        openSubscriptionOffer()
                    }
                },
                Timber::e,
            ).addTo(disposable)
        uiEvents
            .ofType(ImmersiveToolbar.ImmersiveToolbarUserClickEvent::class.java)
            .subscribe(
                { navigationController.openUserProfile() },
                Timber::e,
            ).addTo(disposable)
        return disposable
    }

    @VisibleForTesting
    fun subscribeSectionUiEvents(uiEvents: Observable<SectionUiEvent>): Disposable {
        val disposable = CompositeDisposable()
        uiEvents
            .ofType(PullToRefreshUiEvent::class.java)
            .subscribe(
                { refresh() },
                Timber::e,
            ).addTo(disposable)
        uiEvents
            .ofType(ReloadScreenClickUiEvent::class.java)
            .doOnNext { hideErrorScreen() }
            .subscribe(
                { refreshPage() },
                Timber::e,
            ).addTo(disposable)
        uiEvents
            .ofType(ToolbarNavigationItemClickUiEvent::class.java)
            .subscribe(
                { navigationController.navigateBack() },
                Timber::e,
            ).addTo(disposable)
        uiEvents
            .ofType(ToolbarUserItemClickUiEvent::class.java)
            .subscribe(
                { navigationController.openUserProfile() },
                Timber::e,
            ).addTo(disposable)
        return disposable
    }

    @VisibleForTesting
    fun subscribeFentenoActions(actions: Observable<FentenoControllerAction>): Disposable =
        actions.subscribe(
            ::handleFentenoControllerAction,
            Timber::e,
        )

    @VisibleForTesting
    fun subscribeToPianoExperienceEvents(events: Observable<PianoExperienceEvent>): Disposable {
        val disposable = CompositeDisposable()
        // Only ShowTemplate events with MODAL display mode are shown as an overlay.
        events
            .map { it.pianoEvent }
            .ofEventType<ShowTemplate>()
            .filter { it.eventData.displayMode == DisplayMode.MODAL }
            .subscribe(
                ::showPianoOverlay,
                Timber::e,
            ).addTo(disposable)
        // Paywall events that are not closed fetch a presentation only while isFentenoEnabled()
        // is true. Presentations that are not displayable are dropped.
        events
            .map { it.pianoEvent }
            .ofEventType<NonSite>()
            .filter { it.startsWithPlacement() }
            .filter { !it.isPlacementNone() }
            .filter { isFentenoEnabled() }
            .flatMapSingle(::getFentenoPresentation)
            .filter { it.presentation.isDisplayable() }
            .subscribe(
                { showFentenoPresentation(it.pianoExperienceId, it.presentation) },
                Timber::e,
            ).addTo(disposable)
        return disposable
    }

    /**
     * Closes the fenteno presentation as soon as the user is subscribed.
     */
    @VisibleForTesting
    fun subscribeSubscriptionStatus(): Disposable =
        subscriptionRepository
            .observeSubscriptionStatus()
            .filter { it }
            .subscribe(
                { closeFentenoPresentation() },
                Timber::e,
            )

    private fun subscribeUiEvents(uiEvents: Observable<UiEvent>): Disposable {
        val disposable = CompositeDisposable()
        subscribeTabLayoutEvents(uiEvents.ofType(ImmersiveTabLayout.Event::class.java)).addTo(disposable)
        subscribeImmersiveToolbarEvents(uiEvents.ofType(ImmersiveToolbar.Event::class.java)).addTo(disposable)
        subscribeSectionUiEvents(uiEvents.ofType(SectionUiEvent::class.java)).addTo(disposable)
        subscribeWidgetRecyclerViewEvents(uiEvents.ofType(WidgetRecyclerView.Event::class.java)).addTo(disposable)
        return disposable
    }

    /**
     * Coordinator actions are handled on the computation scheduler.
     */
    private fun subscribeWidgetCoordinatorActions(actions: Observable<WidgetCoordinator.Action>): Disposable =
        actions
            .observeOn(computationScheduler)
            .subscribe(
                ::handleWidgetCoordinatorAction,
                Timber::e,
            )

    internal fun handleWidgetCoordinatorAction(action: WidgetCoordinator.Action) {
        // This when has an else branch, so an unhandled coordinator action is only logged.
        when (action) {
            is WidgetCoordinator.GoToLoginAction -> goToLogin(action.loginCase, action.source)
            is WidgetCoordinator.InsertWelcomeAdAction -> requestWelcomeAdSize(action.index, action.welcomeAdParams)
            is WidgetCoordinator.RefreshScreenAction -> refresh()
            is WidgetCoordinator.ScrollToTopAction -> scrollToTop()
            is WidgetCoordinator.ScrollToWidgetAfterWelcomeAdAction -> smoothScrollAfterWelcomeAd(action.dorneVexViewModel)
            is WidgetCoordinator.SmoothScrollToTopAction -> smoothScrollToTop()
            is WidgetCoordinator.SmoothScrollVerticallyAction -> smoothScrollVertically(action.distancePx)
            is WidgetCoordinator.ShowTopicFmtOnboardingAction -> showTopicOnboarding()
            else -> Timber.e("Unexpected widget coordinator action on section: $action")
        }
    }

    internal fun getFentenoPresentation(
        pianoExperience: PianoEvent<NonSite>,
    ): Single<ArticleViewModel.PresentationWithPianoExperienceId> {
        val pianoExperienceId = pianoExperience.eventExecutionContext.experienceId
        // Without metadata or a metadata url, an empty string is passed as the url.
        val url = getMetadata()?.path?.let { urlProvider.getBlickPageHttpUrl(it) }?.toString() ?: ""
        return fentenoPresentationProvider
            .getPresentation(url, pianoExperience.eventModuleParams.moduleName)
            .map { ArticleViewModel.PresentationWithPianoExperienceId(pianoExperienceId, it) }
    }

    private fun openAboShop() {
        openLink(configuration.url.aboShopUrl.toLink())
    }

    internal fun openLink(
        link: Link,
        source: PageReference.Source? = null,
    ) {
        // The current metadata is attached to every navigation. The source defaults to null.
        navigationController.goToLink(link = link, metadata = getMetadata(), source = source)
    }

    private fun openBlickPlus() {
        // Always navigates to this fixed path, whatever the current section is.
        navigationController.goToLink(link = "/blickplus/".toLink(), metadata = getMetadata())
    }

    private fun openSubscriptionOffer() {
        navigationController.openPaywall()
    }

    private fun goToLogin(
        loginCase: String,
        source: String,
    ) {
        actionSubject.onNext(GoToLoginAction(loginCase, getMetadata(), source))
    }

    private fun goToLoginFromFenteno(
        paywallActionInfo: PaywallActionInfo,
        pianoExperienceId: String?,
    ) {
        actionSubject.onNext(GoToLoginFromFenteno(getMetadata(), paywallActionInfo, pianoExperienceId))
    }

    /**
     * Used by pull-to-refresh and by the widget coordinator's refresh action.
     */
    private fun refresh() {
        // clear(), not dispose(), cancels any in-flight refreshPage, loadNextPage or earlier
        // forced refresh, so a slower stale result cannot overwrite the widgets. The composite
        // stays usable for the new request.
        disposables.clear()
        refreshPageForced()
    }

    private fun showNewProfileTooltipIfNeeded() {
        if (shouldShowNewProfileTooltip()) {
            showNewProfileTooltip()
        }
    }

    internal fun addWidgets(widgetModels: List<WidgetModel>) {
        widgetViewModelRepository.addWidgetViewModels(widgetModels.map(::createWidgetViewModel))
    }

    private fun setWidgets(widgetModels: List<WidgetModel>) {
        widgetViewModelRepository.setViewModels(widgetModels.map(::createWidgetViewModel))
    }

    private fun createWidgetViewModel(widgetModel: WidgetModel): WidgetViewModel =
        widgetViewModelFactory.createViewModel(widgetModel, eventSubject)

    internal fun toScreenViewModels(widgetViewModels: List<WidgetViewModel>): ScreenViewModels =
        ScreenViewModels.FlattenList(widgetViewModels)

    internal fun updateLayout(page: Page) {
        sectionLayoutSubject.onNext(createLayout(page))
    }

    /**
     * The Layout constructor arguments are positional, so their order must match its declaration.
     */
    private fun createLayout(page: Page): SectionFragment.Layout {
        val screenConfiguration = getSectionConfiguration(configuration, page)
        val isImmersiveToolbarVisible = isImmersiveToolbarVisible(isSectionSport(), screenConfiguration)
        val isToolbarHidden = isToolbarHidden(isImmersiveToolbarVisible)
        val title = getPageTitle(page.metadata)
        val topNavigation = createTopNavigation(isImmersiveToolbarVisible, page)
        val isImmersive = isImmersive(screenConfiguration)
        return SectionFragment.Layout(
            isBlickPlusEnabled(),
            isImmersive,
            isImmersiveToolbarVisible,
            isToolbarHidden,
            screenConfiguration,
            title,
            topNavigation,
        )
    }

    /**
     * Used before any page is loaded: not immersive, no title, no tabs. A sport section still gets
     * the immersive toolbar.
     */
    private fun createDefaultLayout(): SectionFragment.Layout {
        val isImmersiveToolbarVisible = isImmersiveToolbarVisible(isSectionSport(), defaultScreenConfiguration)
        return SectionFragment.Layout(
            isBlickPlusEnabled(),
            false,
            isImmersiveToolbarVisible,
            isToolbarHidden(isImmersiveToolbarVisible),
            defaultScreenConfiguration,
            null,
            createEmptyTopNavigation(),
        )
    }

    private fun createTopNavigation(
        isImmersiveToolbarVisible: Boolean,
        page: Page,
    ): SectionFragment.Layout.TopNavigation {
        val topNavigationTabs = getTopNavigationTabs(page)
        // Tabs are built even when hidden. They are marked as shown only with the immersive
        // toolbar visible and at least one topic.
        return SectionFragment.Layout.TopNavigation(
            hasTopNavigationTabs(isImmersiveToolbarVisible, topNavigationTabs),
            topNavigationTabs,
        )
    }

    private fun createEmptyTopNavigation(): SectionFragment.Layout.TopNavigation =
        SectionFragment.Layout.TopNavigation(false, emptyList())

    private fun emitNavigationBackEvent(screenResult: BlickScreenResult?) {
        eventSubject.onNext(SectionNavigationBackEvent(screenResult))
    }

    internal fun emitPageFetchedEvent(page: Page) {
        eventSubject.onNext(SectionPageFetchedEvent(page))
    }

    private fun emitBlickPlusClickEvent() {
        eventSubject.onNext(ToolbarBlickPlusClickEvent)
    }

    private fun emitTopNavigationItemClickEvent(
        link: Link,
        text: String,
    ) {
        eventSubject.onNext(TopNavigationItemClickEvent(link, text))
    }

    private fun closeFentenoPresentation() {
        // An empty Optional tells subscribers to close the presentation.
        fentenoSubject.onNext(Optional.empty())
    }

    private fun showFentenoPresentation(
        pianoExperienceId: String,
        presentation: Presentation,
    ) {
        fentenoSubject.onNext(Optional(FentenoPresentation(getMetadata(), pianoExperienceId, presentation)))
    }

    private fun showLoading() {
        publishSubject.onNext(true)
    }

    private fun hideLoading() {
        publishSubject.onNext(false)
    }

    private fun hideErrorScreen() {
        actionSubject.onNext(HideErrorScreenAction)
    }

    private fun hideRefreshing() {
        actionSubject.onNext(HideRefreshingAction)
    }

    private fun showErrorScreen() {
        actionSubject.onNext(ShowErrorScreenAction)
    }

    private fun showAboShopDialog() {
        actionSubject.onNext(ShowAboShopDialog)
    }

    private fun showSnackbar(
        @StringRes messageResId: Int,
    ) {
        actionSubject.onNext(ShowSnackbarAction(messageResId))
    }

    internal fun showPianoOverlay(event: PianoEvent<ShowTemplate>) {
        actionSubject.onNext(ShowPianoOverlayAction(event))
    }

    private fun closePianoOverlay() {
        actionSubject.onNext(ClosePianoOverlayAction)
    }

    private fun emitSlideDownBottomNavigation() {
        actionSubject.onNext(SlideDownBottomNavigationViewAction)
    }

    private fun updateFooterState(state: WidgetFooterAdapter.State) {
        actionSubject.onNext(UpdateWidgetRecyclerViewFooterStateAction(state))
    }

    private fun removeWidgetsFromCache(widgetIds: List<String>) {
        actionSubject.onNext(RemoveWidgetsFromWidgetRecyclerViewCacheAction(widgetIds))
    }

    /**
     * Jumps without animation, unlike smoothScrollToTop.
     */
    private fun scrollToTop() {
        scrollToPosition(0)
    }

    private fun scrollToPosition(position: Int) {
        actionSubject.onNext(ScrollWidgetRecyclerViewToPositionAction(position))
    }

    private fun smoothScrollToTop() {
        // Passes an explicit speed of 8 ms per inch instead of the default.
        smoothScrollToPosition(8.0f, 0)
    }

    private fun smoothScrollVertically(distancePx: Int) {
        actionSubject.onNext(SmoothScrollWidgetRecyclerViewVerticallyAction(distancePx))
    }

    companion object {
        private val defaultScreenConfiguration: ScreenConfiguration = ScreenConfiguration.DEFAULT
    }
}
