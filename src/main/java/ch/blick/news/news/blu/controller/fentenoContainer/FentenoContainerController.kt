/*
 * Connects paywall container widgets to the app event stream and turns their clicks into
 * navigation or controller actions. Inserted container view models are paired with fetched inline
 * presentations, and each pair is pushed into the view model together with the current page
 * metadata. Clicks and outcome events raised by the container views are sorted by subtype: a
 * navigate click opens a link, and login, restore and purchase results become actions on the
 * shared subject. All subscriptions live in one composite, filled by start and refilled by reset.
 */
package ch.blick.news.news.blu.controller.fentenoContainer

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.news.article.event.FentenoPresentationFetchedEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView.WidgetsInsertedEvent
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo
import ch.blick.news.subscription.ui.fenteno.entity.Presentation
import ch.blick.news.subscription.ui.fenteno.ui.FentenoEvent
import ch.blick.news.widgets.widgets.paywall.ui.FentenoContainerEvent
import ch.blick.news.widgets.widgets.paywall.ui.FentenoContainerViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.flatMapIterable
import io.reactivex.subjects.Subject
import timber.log.Timber

/**
 * Implements the widget controller lifecycle of start, stop and reset over a single event stream
 * supplied from outside. Results leave in two ways: as direct calls on the navigation controller
 * and view models, or as actions pushed onto the shared action subject.
 */
class FentenoContainerController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val widgetControllerActionSubject: Subject<WidgetControllerAction>
) : WidgetController {

    /**
     * Pairs of type checks and casts on the inner event of a container view event. Each cast
     * throws ClassCastException if it is called without its matching check first, so the streams
     * below always filter before they map.
     */
    companion object {
        /**
         * Despite its name, this returns true only for a login button click.
         */
        private fun isFentenoView(it: FentenoContainerEvent.FentenoView) = it.event is FentenoEvent.LoginButtonClick
        private fun getLoginEvent(it: FentenoContainerEvent.FentenoView) = it.event as FentenoEvent.LoginButtonClick

        private fun isNavigateClick(it: FentenoContainerEvent.FentenoView) = it.event is FentenoEvent.NavigateClick
        private fun getNavigateClick(it: FentenoContainerEvent.FentenoView) = it.event as FentenoEvent.NavigateClick

        private fun isNoSubscriptionToRestore(it: FentenoContainerEvent.FentenoView) = it.event is FentenoEvent.NoSubscriptionToRestore
        private fun getNoSubscriptionToRestore(it: FentenoContainerEvent.FentenoView) = it.event as FentenoEvent.NoSubscriptionToRestore

        private fun isSubscriptionAlreadyPurchased(it: FentenoContainerEvent.FentenoView) = it.event is FentenoEvent.SubscriptionAlreadyPurchased
        private fun getSubscriptionAlreadyPurchased(it: FentenoContainerEvent.FentenoView) = it.event as FentenoEvent.SubscriptionAlreadyPurchased

        private fun isInvalidStoreVersion(it: FentenoContainerEvent.FentenoView) = it.event is FentenoEvent.InvalidStoreVersion
        private fun getInvalidStoreVersion(it: FentenoContainerEvent.FentenoView) = it.event as FentenoEvent.InvalidStoreVersion
    }

    /**
     * Holds at most one entry: the composite built by createEventSubscriptions. Its size is what
     * subscribeToEvents uses to detect an existing subscription.
     */
    private val subscriptions = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    /**
     * Does nothing, apart from a warning, while the composite is non-empty. A second call
     * therefore never doubles the handlers, which would otherwise fire every action twice.
     */
    @VisibleForTesting
    fun subscribeToEvents() {
        if (subscriptions.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        createEventSubscriptions(events)
            .addTo(subscriptions)
    }

    /**
     * Disposing, unlike clearing, leaves the composite permanently disposed.
     */
    override fun stop() {
        subscriptions.dispose()
    }

    /**
     * Builds six independent subscriptions and returns them as one disposable. The first uses
     * combineLatest, which emits only once both sides have produced a value and then reuses the
     * latest value of each side. For example, model A followed by presentation P1 publishes (A,
     * P1); a later P2 publishes (A, P2); a later model B publishes (B, P2). The distinct operator
     * remembers every model it has seen for the life of the subscription, so a reinserted model is
     * not passed on again. An error in any stream is logged and ends only that stream.
     */
    @VisibleForTesting
    fun createEventSubscriptions(events: Observable<Event>): Disposable {
        val disposable = CompositeDisposable()

        // Each inserted fenteno container is paired with the latest inline presentation
        Observable.combineLatest(
            events
                .ofType(WidgetsInsertedEvent::class.java)
                .map { it.getFentenoViewModels() }
                .flatMapIterable()
                .distinct(),
            events
                .ofType(FentenoPresentationFetchedEvent::class.java)
                .filter { it.isInlineDisplayMode() }
                .map { it.passPresentationEvent() },
            BiFunction<FentenoContainerViewModel, FentenoPresentationFetchedEvent, Unit> { model, event ->
                onPresentationFetched(model, event)
            }
        )
            .subscribe(
                { Timber.d("Placement is shown") },
                Timber::e
            )
            .addTo(disposable)

        // Every FentenoView event is offered to all five streams below. Each stream keeps only
        // its own event type, so one event triggers at most one handler.
        events
            .ofType(FentenoContainerEvent.FentenoView::class.java)
            .filter { it.isLoginButtonClick() }
            .map { it.extractLoginEvent() }
            .subscribe(
                { onLoginButtonClick(it) },
                Timber::e
            )
            .addTo(disposable)

        events
            .ofType(FentenoContainerEvent.FentenoView::class.java)
            .filter { it.isNavigateClick() }
            .map { it.extractNavigateClick() }
            .map { it.extractUrl() }
            .subscribe(
                { goToLink(it) },
                Timber::e
            )
            .addTo(disposable)

        events
            .ofType(FentenoContainerEvent.FentenoView::class.java)
            .filter { it.isNoSubscriptionToRestore() }
            .map { it.extractNoSubscriptionToRestore() }
            .subscribe(
                { onNoSubscriptionToRestore(it) },
                Timber::e
            )
            .addTo(disposable)

        events
            .ofType(FentenoContainerEvent.FentenoView::class.java)
            .filter { it.isSubscriptionAlreadyPurchased() }
            .map { it.extractSubscriptionAlreadyPurchased() }
            .subscribe(
                { onSubscriptionAlreadyPurchased(it) },
                Timber::e
            )
            .addTo(disposable)

        events
            .ofType(FentenoContainerEvent.FentenoView::class.java)
            .filter { it.isInvalidStoreVersionView() }
            .map { it.extractInvalidStoreVersion() }
            .subscribe(
                { onInvalidStoreVersion(it) },
                Timber::e
            )
            .addTo(disposable)

        // The caller owns this composite; disposing it ends all six streams together.
        return disposable
    }


    /**
     * Clear disposes the current streams but keeps the composite usable. Its size drops to zero,
     * so the guard in subscribeToEvents lets the new subscription through, and the distinct
     * history of seen models starts empty again.
     */
    override fun reset() {
        subscriptions.clear()
        subscribeToEvents()
    }

    /**
     * The result may be null; it is passed on unchanged to navigation and presentation publishing.
     */
    private fun getMetadata(): Metadata? = metadataProvider.getMetadata()

    /**
     * Each on handler only forwards to the matching handle function, which keeps the subscribe
     * lambdas short.
     */
    private fun onPresentationFetched(model: FentenoContainerViewModel, event: FentenoPresentationFetchedEvent) =
        handlePresentationFetched(model, event)

    private fun onLoginButtonClick(event: FentenoEvent.LoginButtonClick) =
        handleLoginButtonClick(event)

    private fun onNoSubscriptionToRestore(event: FentenoEvent.NoSubscriptionToRestore) =
        handleNoSubscriptionToRestore(event)

    private fun onSubscriptionAlreadyPurchased(event: FentenoEvent.SubscriptionAlreadyPurchased) =
        handleSubscriptionAlreadyPurchased(event)

    private fun onInvalidStoreVersion(event: FentenoEvent.InvalidStoreVersion) =
        handleInvalidStoreVersion(event)



    /**
     * Only inline presentations reach the containers; events in any other display mode are dropped
     * before combineLatest.
     */
    private fun FentenoPresentationFetchedEvent.isInlineDisplayMode() =
        this.presentation.displayMode == Presentation.DisplayMode.INLINE

    /**
     * Identity mapping; the event flows on unchanged.
     */
    private fun FentenoPresentationFetchedEvent.passPresentationEvent(): FentenoPresentationFetchedEvent =
        this

    /**
     * The experience id and presentation come from the event, and the model comes from the
     * inserted widgets.
     */
    private fun handlePresentationFetched(model: FentenoContainerViewModel, event: FentenoPresentationFetchedEvent) =
        showPresentation(event.pianoExperienceId, event.presentation, model)

    /**
     * Carries the paywall action info and the nullable experience id into the GoToLogin action.
     */
    private fun handleLoginButtonClick(it: FentenoEvent.LoginButtonClick) =
        goToLogin(it.paywallActionInfo, it.pianoExperienceId)

    /**
     * The event payload is not used; only its type selects the message.
     */
    private fun handleNoSubscriptionToRestore(it: FentenoEvent.NoSubscriptionToRestore) = showRestoreMessage()

    private fun handleSubscriptionAlreadyPurchased(it: FentenoEvent.SubscriptionAlreadyPurchased) = showAlreadyPurchasedMessage()

    private fun handleInvalidStoreVersion(it: FentenoEvent.InvalidStoreVersion) = showAboShopDialog()

    /**
     * Receiver-style wrappers around the companion checks and casts, so the streams read as filter
     * and then extract.
     */
    private fun FentenoContainerEvent.FentenoView.isLoginButtonClick() = isFentenoView(this)
    private fun FentenoContainerEvent.FentenoView.extractLoginEvent() = getLoginEvent(this)

    private fun FentenoContainerEvent.FentenoView.isNavigateClick() = isNavigateClick(this)
    private fun FentenoContainerEvent.FentenoView.extractNavigateClick() = getNavigateClick(this)

    private fun FentenoContainerEvent.FentenoView.isNoSubscriptionToRestore() = isNoSubscriptionToRestore(this)
    private fun FentenoContainerEvent.FentenoView.extractNoSubscriptionToRestore() = getNoSubscriptionToRestore(this)

    private fun FentenoContainerEvent.FentenoView.isSubscriptionAlreadyPurchased() = isSubscriptionAlreadyPurchased(this)
    private fun FentenoContainerEvent.FentenoView.extractSubscriptionAlreadyPurchased() = getSubscriptionAlreadyPurchased(this)

    private fun FentenoContainerEvent.FentenoView.isInvalidStoreVersionView() = isInvalidStoreVersion(this)
    private fun FentenoContainerEvent.FentenoView.extractInvalidStoreVersion() = getInvalidStoreVersion(this)

    /**
     * The raw URL string is converted to a link only later, in goToLink.
     */
    private fun FentenoEvent.NavigateClick.extractUrl(): String = this.url

    /**
     * Returns only the container view models in the inserted batch; a batch with none yields an
     * empty list, and flatMapIterable then emits nothing.
     */
    private fun WidgetsInsertedEvent.getFentenoViewModels() =
        this.widgetViewModels.filterIsInstance<FentenoContainerViewModel>()

    /**
     * A URL that cannot be converted to a link is logged as a warning and ignored, so no
     * navigation takes place.
     */
    private fun goToLink(url: String) {
        val link = url.toLinkOrNull()
        if (link != null) {
            navigationController.goToLink(link = link, metadata = getMetadata())
        } else Timber.w("Can not go to link from fentenoContainer because link is NULL")
    }

    /**
     * Emits the action rather than navigating directly, leaving the subscriber of the subject to
     * carry out the login.
     */
    private fun goToLogin(paywallActionInfo: PaywallActionInfo, pianoExperienceId: String?) =
        widgetControllerActionSubject.onNext(FentenoContainerControllerAction.GoToLogin(paywallActionInfo, pianoExperienceId))

    /**
     * Metadata is read at the moment each pair is emitted, not when the model was inserted.
     */
    private fun showPresentation(pianoExperienceId: String, presentation: Presentation, viewModel: FentenoContainerViewModel) =
        viewModel.publishPresentation(pianoExperienceId, presentation, getMetadata())

    /**
     * Emitted for an invalid store version event.
     */
    private fun showAboShopDialog() = widgetControllerActionSubject.onNext(FentenoContainerControllerAction.ShowAboShopDialog)

    /**
     * Both messages use the same ShowMessage action and differ only in their string resource.
     */
    private fun showRestoreMessage() = widgetControllerActionSubject.onNext(FentenoContainerControllerAction.ShowMessage(R.string.blu_subscription_could_not_restore))
    private fun showAlreadyPurchasedMessage() = widgetControllerActionSubject.onNext(FentenoContainerControllerAction.ShowMessage(R.string.blu_subscription_already_purchased))
}
