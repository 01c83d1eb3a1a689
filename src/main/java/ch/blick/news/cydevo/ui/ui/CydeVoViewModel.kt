package ch.blick.news.cydevo.ui.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.pager.Pager
import ch.blick.news.base.preference.Preference
import ch.blick.news.base.share.ui.ShareDialogEvent
import ch.blick.news.cydevo.domain.entity.CydeVoAdModel
import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel
import ch.blick.news.cydevo.domain.entity.CydeVoEndModel
import ch.blick.news.cydevo.domain.entity.CydeVoItemModel
import ch.blick.news.cydevo.domain.entity.PlayerState
import ch.blick.news.cydevo.ui.contract.dependency.CydeVoNavigator
import ch.blick.news.cydevo.ui.controller.CydeVoController
import ch.blick.news.cydevo.ui.factory.CydeVoItemViewModelFactory
import ch.blick.news.cydevo.ui.provider.CydeVoErrorLayoutProvider
import ch.blick.news.cydevo.ui.provider.CydeVoShareMessageProvider
import ch.blick.news.cydevo.ui.provider.CydeVoShareUrlProvider
import ch.blick.news.cydevo.ui.ui.ad.CydeVoAdViewModel
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteEvent
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteSubtitlesStateChangedByUserEvent
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteViewModel
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteVolumeStateChangedByUserEvent
import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoPlayerView
import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoPlayerViewModel
import ch.blick.news.cydevo.ui.ui.error.CydeVoErrorView
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.UUID
import okhttp3.HttpUrl
import org.koin.androidx.scope.ScopeViewModel
import retrofit2.HttpException
import timber.log.Timber

/**
 * ViewModel for the bites fastlane.
 *
 * @property cydeVoController The controller that handles the different actions of the CydeVo UI.
 * @property cydeVoErrorLayoutProvider The provider to create the layout of the error.
 * @property cydeVoItemViewModelFactory The factory for the item view models.
 * @property computationScheduler The scheduler for the rx subscriptions.
 * @property eventSubject The subject for the events of the CydeVo UI.
 * @property navigator The handler for the navigation.
 * @property pager The pager for the bites.
 * @property playerViewModel The view model for the player.
 * @property preference The preference for the CydeVo UI.
 * @property galviLin The optional ad configuration that should be inserted into the fast lane feed.
 * @property shareMessageProvider The provider that builds different application share messages.
 * @property shareUrlProvider The provider that builds different URLs that might be required by the feature.
 * @property sourceArticleId The id of the source article.
 */
class CydeVoViewModel(
    private val cydeVoController: CydeVoController,
    private val cydeVoErrorLayoutProvider: CydeVoErrorLayoutProvider,
    private val cydeVoItemViewModelFactory: CydeVoItemViewModelFactory,
    private val computationScheduler: Scheduler,
    private val eventSubject: Subject<Event>,
    private val navigator: CydeVoNavigator,
    private val pager: Pager<List<CydeVoBiteModel>, Int>,
    private val playerViewModel: CydeVoPlayerViewModel,
    private val preference: Preference,
    private val galviLin: GalviLin?,
    private val shareMessageProvider: CydeVoShareMessageProvider,
    private val shareUrlProvider: CydeVoShareUrlProvider,
    private val sourceArticleId: String?
) : ScopeViewModel() {
    companion object {
        private const val BITES_UNTIL_FIRST_AD: Int = 5
        private const val BITES_BETWEEN_ADS: Int = 6
        private const val MIN_ITEMS_AFTER_FOR_LOAD: Int = 2

        /**
         * Subtitles start on and volume starts off until the user changes them.
         */
        private val defaultSubtitles = PlayerState.Subtitles.ON
        private val defaultVolume = PlayerState.Volume.OFF

        private fun buildAdModel(
            galviLin: GalviLin
        ): CydeVoAdModel {
            // A fresh random id per ad keeps repeated ads built from the same GalviLin distinct.
            return CydeVoAdModel(UUID.randomUUID().toString(), galviLin)
        }

        @VisibleForTesting
        fun List<CydeVoItemModel>.insertAds(
            isFirstAdSkipped: Boolean,
            numBitesAfterLastAd: Int,
            galviLin: GalviLin
        ): List<CydeVoItemModel> {
            val newItemsList = toMutableList()
            // The start index depends on how many bites already follow the last ad, so spacing
            // carries over between pages. Because `index <= size` is checked against the growing
            // list, an ad can also be appended as the very last item.
            var index = computeBitesUntilAd(numBitesAfterLastAd)
            val firstIndex = index
            while (index <= newItemsList.size) {
                // With the skip, the first ad moves 5 bites later. Example with 12 bites: position
                // 5 is skipped and the only ad lands at 10.
                if (isFirstAdSkipped && index == firstIndex) {
                    // Skip the first ad position and continue with the next one.
                    index += BITES_UNTIL_FIRST_AD
                    continue
                }
                // Add an ad every [BITES_BETWEEN_ADS] positions
                newItemsList.add(index, buildAdModel(galviLin))
                // Moving 6 positions skips the ad just inserted, which leaves 5 bites between ads.
                // Example with 12 bites, start 0, no skip: ads land at 5 and 11, giving 5 bites,
                // ad, 5 bites, ad, 2 bites.
                index += BITES_BETWEEN_ADS
            }
            return newItemsList
        }

        @VisibleForTesting
        fun List<CydeVoItemViewModel>.findBiteByArticleId(articleId: String): CydeVoBiteModel? {
            // Returns the first matching bite, or null when no bite has this article id.
            return (firstOrNull { it is CydeVoBiteViewModel && it.model.articleId == articleId } as? CydeVoBiteViewModel)?.model
        }

        @VisibleForTesting
        fun computeBitesUntilAd(numBitesAfterLastAd: Int): Int {
            // If for some reason the number of bites is less than zero, return zero.
            if (numBitesAfterLastAd < 0) {
                Timber.e("The numBitesAfterLastAd:$numBitesAfterLastAd is negative! This should never happen. Please check your previous calculations")
                // A negative count puts the next ad at position 0 instead of failing.
                return 0
            }
            // Examples: 0 bites after the last ad gives 5, 3 gives 2, 5 gives 0, and 7 gives 3.
            val modulo = numBitesAfterLastAd % BITES_UNTIL_FIRST_AD
            // If the modulo is 0 and bites follow the last ad, the next ad comes right away
            if ((modulo == 0) && (numBitesAfterLastAd > 0)) return 0
            return BITES_UNTIL_FIRST_AD - modulo
        }

        @VisibleForTesting
        fun List<CydeVoItemViewModel>.countTrailingBites(): Int {
            // Counts bites from the end back to the nearest ad. Items that are neither bites nor
            // ads are passed over without being counted, and with no ad at all every bite counts.
            // Example: [5 bites, ad, 3 bites] gives 3, so the next page gets its first ad after 2
            // more bites.
            var count = 0
            for (i in indices.reversed()) {
                when (this[i]) {
                    is CydeVoBiteViewModel -> count++
                    is CydeVoAdViewModel -> break
                }
            }
            return count
        }
    }

    private val actionSubject: Subject<CydeVoViewModelAction> by lazy { PublishSubject.create<CydeVoViewModelAction>() }
    private val subscriptions = CompositeDisposable()
    private var currentItem: CydeVoItemViewModel? = null
    private val eventSubscriptions = CompositeDisposable()

    /**
     * The [BehaviorSubject] which manages the items of the FastlaneView.
     */
    val itemsSubject: BehaviorSubject<List<CydeVoItemViewModel>> by lazy { BehaviorSubject.create<List<CydeVoItemViewModel>>() }
    /**
     * The default is the loading layout, so the first subscriber sees the loading state before
     * loadBites runs.
     */
    private val layoutSubject: Subject<CydeVoFragment.Layout> by lazy { BehaviorSubject.createDefault(getErrorLayout(error = null, isLoading = true)) }

    /**
     * The current state of subtitles based of the [default value] and the latest not [default value] state changed by user.
     */
    private var subtitlesState = defaultSubtitles

    /**
     * The current state of volume based of the [default value] and the latest not [default value] state changed by user.
     */
    private var volumeState = defaultVolume

    override fun onCloseScope() {
        // Subscriptions are disposed first so no handler runs while the items are reset and the
        // player is cleared.
        subscriptions.dispose()
        eventSubscriptions.dispose()
        cydeVoController.dispose()
        items.forEach { it.reset() }
        playerViewModel.clear()
    }

    /**
     * Returns the items or an empty list if they are null.
     */
    val items: List<CydeVoItemViewModel> get() = itemsSubject.value ?: emptyList()

    /**
     * Returns the [Observable] which manages the layout of the FastlaneView.
     */
    fun getLayoutObservable(): Observable<CydeVoFragment.Layout> = layoutSubject

    /**
     * Returns the [CydeVoPlayerViewModel].
     */
    fun getPlayerViewModel(): CydeVoPlayerViewModel = playerViewModel

    /**
     * Returns an [Observable] of the [List] of the [CydeVoItemViewModel].
     */
    fun getItemsObservable(): Observable<List<CydeVoItemViewModel>> = itemsSubject

    /**
     * Returns the action observable.
     */
    fun getActionObservable(): Observable<CydeVoViewModelAction> = actionSubject

    fun onResume() {
        // Subscriptions and data are set up only once.
        if (subscriptions.size() > 0) {
            Timber.d("No need to perform any other action since we have already the subscriptions")
            return
        }

        // If onboarding wasn't completed, show it
        if (preference.completed != true) {
            addOnboardingView()
        }

        // Subscribe to the ui events
        subscribeUiEvents(eventSubject.observeOn(computationScheduler).ofType(CydeVoUiEvent::class.java))
            .addTo(subscriptions)

        // Subscribe to the bite events
        subscribeBiteEvents(eventSubject.observeOn(computationScheduler).ofType(CydeVoBiteEvent::class.java))
            .addTo(subscriptions)

        // Subscribe to the controller actions
        subscribeActions(cydeVoController.actions.observeOn(computationScheduler))
            .addTo(subscriptions)
        // The controller turns the bites' events into those actions
        cydeVoController.subscribeEvents()

        // Subscribe to the share dialog events
        subscribeShareEvents(eventSubject.observeOn(computationScheduler).ofType(ShareDialogEvent::class.java))
            .addTo(subscriptions)

        cydeVoController.resetKeepScreen()

        // Load the bites
        loadBites()

        navigator.openNext()
    }

    /**
     * Handles the dismissal of the onboarding view.
     */
    fun onOnboardingDismissed() {
        markOnboardingSeen()
    }

    /**
     * Handles the completion of the onboarding view.
     */
    fun onOnboardingCompleted() {
        markOnboardingSeen()
    }

    /**
     * Clears the current item by setting it to null.
     */
    fun clearCurrentItem() {
        currentItem = null
    }

    /**
     * Forwards the [uiEvent] to the event subject.
     */
    fun onUiEvent(uiEvent: CydeVoUiEvent) {
        eventSubject.onNext(uiEvent)
    }

    /**
     * Sets the current item and handles loading of more items if needed.
     */
    fun setCurrentItem(item: CydeVoItemViewModel, playerView: CydeVoPlayerView) {
        // Selecting the same item again must not reset its playback or attach the player view a
        // second time.
        if (item == currentItem) return

        currentItem?.let {
            // The outgoing bite is reset before the incoming bite attaches the player view.
            if (it is CydeVoBiteViewModel) {
                it.detachPlayerView()
            }
        }

        if(item is CydeVoBiteViewModel) {
            item.attachPlayerView(playerView)
            // Apply the user preferences to the new PlayerView that was just attached.
            item.startPlayback(subtitlesState, volumeState)
        }
        currentItem = item
        if (shouldLoadMore(item)) loadNextBites()
    }

    /**
     * Pauses the current bite when the fastlane is no longer visible.
     */
    fun onVisibilityChanged(isVisible: Boolean) {
        if (!isVisible) {
            pauseCurrent()
        }
    }

    /**
     * Pauses the BiteViewModel if the BiteViewModel is currently on screen.
     */
    fun pauseBitePlayer() = pauseCurrent()

    /**
     * Pauses the current item if it is a bite.
     */
    private fun pauseCurrent() {
        (currentItem as? CydeVoBiteViewModel)?.pauseVideo()
    }

    /**
     * Closes the Fastlane.
     */
    private fun closeFastlane() = navigator.navigateBack()

    /**
     * Emits an action to display the onboarding view.
     */
    private fun addOnboardingView() = actionSubject.onNext(CydeVoViewModelAction.AddOnboardingView)

    /**
     * Emits an action to hide the onboarding view.
     */
    private fun removeOnboardingView() = actionSubject.onNext(CydeVoViewModelAction.RemoveOnboardingView)

    /**
     * Emits an action to enable or disable keeping the screen on.
     */
    private fun setKeepScreenOnEnabled(isEnabled: Boolean) = actionSubject.onNext(CydeVoViewModelAction.SetKeepScreenOnEnabled(isEnabled))

    /**
     * Shares the bite with the given [articleId] to the application with the given package name.
     */
    private fun shareArticle(applicationPackageName: String, articleId: String) {
        // Shares the first bite with a matching article id. If no bite matches, nothing is shared.
        val shareBite = items.findBiteByArticleId(articleId) ?: return
        val message = shareMessageProvider.createShareMessage(applicationPackageName, shareBite)
        navigator.openApplication(applicationPackageName, message)
    }

    /**
     * Emits an action to copy the share link of the article to the clipboard.
     */
    private fun copyTextToClipboard(articleId: String, label: String) {
        val link = shareUrlProvider.buildShareUrl("copy-to-clipboard", articleId).toString()
        actionSubject.onNext(CydeVoViewModelAction.CopyTextToClipboard(label, link))
    }

    /**
     * Returns the [CydeVoFragment.Layout] for the error view.
     *
     * @param error The error that triggered this call. If [error] is null, no error layout is created.
     * @param isLoading Indicates whether the loading shimmer should be visible.
     */
    private fun getErrorLayout(error: Throwable?, isLoading: Boolean): CydeVoFragment.Layout {
        // Get the error layout if the error is given.
        val errorLayout = error?.let { toErrorLayout(it) }
        val isErrorLayoutGiven = hasErrorLayout(errorLayout)
        return CydeVoFragment.Layout(
            CydeVoFragment.Layout.Error(
                isVisible = isErrorLayoutGiven,
                layout = errorLayout
            ),
            isControlsPlaceholderVisible = isLoadingOrError(isErrorLayoutGiven, isLoading),
            isLoadingVisible = isLoading
        )
    }

    /**
     * Returns the [CydeVoErrorView.Layout] for the given [error].
     *
     * @param error The error thrown when calling the video api.
     */
    private fun toErrorLayout(error: Throwable) = cydeVoErrorLayoutProvider.createLayout(mapErrorToCode(error))

    /**
     * Returns the code as [Int] from the http status of the [error].
     *
     * @param error The error which has a possible http status.
     */
    @VisibleForTesting
    fun mapErrorToCode(error: Throwable): Int = when (error) {
        is HttpException -> error.code()
        else -> 999999
    }

    private fun showShareDialog(sharedBite: CydeVoBiteModel, shareUrl: HttpUrl) =
        actionSubject.onNext(CydeVoViewModelAction.ShowShareDialog(shareUrl, sharedBite.articleId))

    /**
     * Shows the loading as layout.
     */
    @VisibleForTesting
    fun showLoading() = layoutSubject.onNext(getErrorLayout(error = null, isLoading = true))

    /**
     * Emits a default [CydeVoFragment.Layout] without any error and without loading being visible.
     */
    @VisibleForTesting
    fun emitDefaultLayout() = layoutSubject.onNext(getErrorLayout(error = null, isLoading = false))

    /**
     * Shows the [error] as layout.
     */
    @VisibleForTesting
    fun showError(error: Throwable) = layoutSubject.onNext(getErrorLayout(error, isLoading = false))

    /**
     * Handles closing of the fastlane from the close-click event.
     */
    private fun closeFromClick() = closeFastlane()

    /**
     * Handles reloading of the fastlane from the reload-click event.
     */
    private fun reloadFromClick() = loadBites()

    /**
     * Handles copying the content link when a copy action is emitted.
     */
    private fun copyFromDialog(click: ShareDialogEvent.CopyClick) = copyTextToClipboard(click.source, click.label)

    /**
     * Handles sharing to an application when a share-app action is emitted.
     */
    private fun shareToApp(click: ShareDialogEvent.AppClick) = shareArticle(click.applicationPackageName, click.source)

    /**
     * Shows the share dialog when the controller emits a share-bite action.
     */
    private fun shareBite(action: CydeVoController.ShareBiteAction) = showShareDialog(action.sharedBite, shareUrlProvider.buildArticleUrl(action.sharedBite.articleId))

    /**
     * Subscribes to the close and reload clicks of the UI.
     */
    @VisibleForTesting
    fun subscribeUiEvents(events: Observable<CydeVoUiEvent>): Disposable {
        val disposable = CompositeDisposable()
        events.ofType(CydeVoUiEvent.CloseClick::class.java)
            .subscribe({ closeFromClick() }, { Timber.e(it) })
            .addTo(disposable)
        events.ofType(CydeVoUiEvent.ReloadClick::class.java)
            .subscribe({ reloadFromClick() }, { Timber.e(it) })
            .addTo(disposable)
        return disposable
    }

    /**
     * Subscribes to the subtitle and volume changes made by the user.
     */
    @VisibleForTesting
    fun subscribeBiteEvents(events: Observable<CydeVoBiteEvent>): Disposable {
        val disposable = CompositeDisposable()
        events.ofType(CydeVoBiteSubtitlesStateChangedByUserEvent::class.java)
            .subscribe({ applySubtitlesState(it) }, { Timber.e(it) })
            .addTo(disposable)
        events.ofType(CydeVoBiteVolumeStateChangedByUserEvent::class.java)
            .subscribe({ applyVolumeState(it) }, { Timber.e(it) })
            .addTo(disposable)
        return disposable
    }

    /**
     * Subscribes to the actions of the controller.
     */
    @VisibleForTesting
    fun subscribeActions(actions: Observable<CydeVoController.Action>): Disposable {
        val disposable = CompositeDisposable()
        actions.ofType(CydeVoController.CloseFastlaneAction::class.java)
            .subscribe({ closeFastlane() }, { Timber.e(it) })
            .addTo(disposable)
        actions.ofType(CydeVoController.SetKeepScreenOnEnabledAction::class.java)
            .map { readKeepScreenOn(it) }
            .subscribe({ setKeepScreenOnEnabled(it) }, { Timber.e(it) })
            .addTo(disposable)
        actions.ofType(CydeVoController.ShareBiteAction::class.java)
            .subscribe({ shareBite(it) }, { Timber.e(it) })
            .addTo(disposable)
        return disposable
    }

    /**
     * Subscribes to the clicks of the share dialog.
     */
    @VisibleForTesting
    fun subscribeShareEvents(events: Observable<ShareDialogEvent>): Disposable {
        val disposable = CompositeDisposable()
        events.ofType(ShareDialogEvent.AppClick::class.java)
            .subscribe({ shareToApp(it) }, { Timber.e(it) })
            .addTo(disposable)
        events.ofType(ShareDialogEvent.CopyClick::class.java)
            .subscribe({ copyFromDialog(it) }, { Timber.e(it) })
            .addTo(disposable)
        return disposable
    }

    /**
     * Resets the pager state and starts to load all bites from the beginning
     */
    @VisibleForTesting
    fun loadBites() {
        pager.loadNextPage(forceRefresh = false)
            .map { models -> galviLin?.let { insertInitialAds(models, it) } ?: models }
            .map { models -> models.map { cydeVoItemViewModelFactory.createItemViewModel(eventSubject, it) } }
            .doOnSuccess { itemsSubject.onNext(it) }
            .doOnSubscribe { showLoading() }
            .doOnError { showError(it) }
            .subscribe({ emitDefaultLayout() }, { Timber.e(it) })
            .addTo(subscriptions)
    }

    /**
     * Loads the bites after the current ones
     */
    @VisibleForTesting
    fun loadNextBites() {
        pager.loadAll()
            .subscribe({ onItemsLoaded(it) }, { Timber.e(it) })
            .addTo(subscriptions)
    }

    /**
     * Inserts the ads into the initially loaded models, skipping the first ad if the source bite is far enough down.
     */
    private fun insertInitialAds(models: List<CydeVoItemModel>, galviLin: GalviLin): List<CydeVoItemModel> {
        // The index is taken in the model list before any ads are inserted. A source bite at index
        // 5 or later, so past the first ad slot, moves the first ad 5 bites further down. A
        // missing source (-1) keeps the first ad in place.
        val isFirstAdSkipped = isSourceIndexEligible(indexOfSourceBite(models, sourceArticleId))
        return models.insertAds(isFirstAdSkipped, 0, galviLin)
    }

    /**
     * Handles the loading of next items. If no items are returned, the end is added.
     */
    private fun onItemsLoaded(items: List<CydeVoBiteModel>) {
        when {
            // An empty page marks the end of the feed, so an end item is appended and no bites are
            // added.
            items.isEmpty() -> { appendEndModel() }
            else -> appendBites(items)
        }
    }

    /**
     * Appends an end model item at the end of the list.
     */
    private fun appendEndModel() {
        val endItemViewModel = cydeVoItemViewModelFactory.createItemViewModel(eventSubject, CydeVoEndModel)
        // The current list is copied and re-emitted rather than modified, because the old list may
        // still be held by subscribers of the BehaviorSubject.
        val updatedItems = items.toMutableList()
        updatedItems.add(endItemViewModel)
        itemsSubject.onNext(updatedItems)
    }

    /**
     * Converts and appends bite models to the current list of items.
     */
    private fun appendBites(models: List<CydeVoBiteModel>) {
        val galviLin = galviLin
        val bitesToAdd = if (galviLin != null) {
            models.insertAds(
                isFirstAdSkipped = false,
                numBitesAfterLastAd = items.countTrailingBites(),
                galviLin = galviLin
            )
        } else {
            models
        }
        val newItems = bitesToAdd.map { cydeVoItemViewModelFactory.createItemViewModel(eventSubject, it) }
        val updatedItems = items.toMutableList()
        updatedItems.addAll(newItems)
        itemsSubject.onNext(updatedItems)
    }

    /**
     * Returns true, if the Fastlane is in the Error or Loading State.
     */
    @VisibleForTesting
    fun isLoadingOrError(isErrorVisible: Boolean, isLoadingVisible: Boolean): Boolean = isErrorVisible || isLoadingVisible

    /**
     * Returns true, if an Error Layout was created and is ready to be shown
     */
    @VisibleForTesting
    fun hasErrorLayout(errorLayout: CydeVoErrorView.Layout?): Boolean = errorLayout != null

    /**
     * Determines if more items should be loaded based on the current item and the available items.
     *
     * @param currentItem The current item for which loading more data should be considered.
     */
    @VisibleForTesting
    fun shouldLoadMore(currentItem: CydeVoItemViewModel): Boolean = !pager.isLoading && pager.hasNextPage && countItemsAfter(currentItem) < MIN_ITEMS_AFTER_FOR_LOAD

    /**
     * Counts the number of items after the given [currentItem].
     *
     * @param currentItem The item for which loading more data should be considered.
     */
    private fun countItemsAfter(currentItem: CydeVoItemViewModel): Int {
        // If the item is not in the list, indexOf returns -1 and the result equals the list size.
        // Example: 10 items with the current one at index 8 gives 1, which is below the threshold
        // and triggers a load.
        val currentIndex = items.indexOf(currentItem)
        val totalItems = items.lastIndex
        return totalItems - currentIndex
    }

    /**
     * Returns true, if the source bite index is far enough from the start that the first ad is skipped.
     */
    @VisibleForTesting
    fun isSourceIndexEligible(sourceBiteIndex: Int): Boolean = sourceBiteIndex >= BITES_UNTIL_FIRST_AD

    /**
     * Returns the index of [sourceArticleId] in [models], or -1 if not found.
     */
    @VisibleForTesting
    fun indexOfSourceBite(
        models: List<CydeVoItemModel>,
        sourceArticleId: String?
    ): Int {
        // Only bite models are compared. A null sourceArticleId matches only a bite whose
        // articleId is also null.
        models.forEachIndexed { index, model ->
            if (model is CydeVoBiteModel && model.articleId == sourceArticleId) return index
        }
        return -1
    }

    /**
     * Marks the onboarding as completed and triggers the removal of the onboarding view.
     */
    private fun markOnboardingSeen() {
        // Dismissing and completing both persist this flag, so the onboarding is not shown again
        // on a later onResume.
        preference.completed = true
        removeOnboardingView()
    }

    /**
     * Stores the subtitle state chosen by the user.
     */
    private fun applySubtitlesState(event: CydeVoBiteSubtitlesStateChangedByUserEvent) {
        // The stored state is applied to each bite that is attached later in setCurrentItem, so
        // the user's choice carries over between bites.
        subtitlesState = event.state
    }

    /**
     * Stores the volume state chosen by the user.
     */
    private fun applyVolumeState(event: CydeVoBiteVolumeStateChangedByUserEvent) {
        volumeState = event.state
    }

    /**
     * Extracts the keep-screen-on flag from the action payload.
     */
    private fun readKeepScreenOn(action: CydeVoController.SetKeepScreenOnEnabledAction): Boolean = action.isEnabled
}
