/*
 * Turns paywall screen events from a shared event stream into navigation calls or into actions for
 * whoever observes getActions. subscribeToEvents narrows the stream to FentenoEvent on the
 * computation scheduler, and bindEventSubscriptions splits it into one subscription per event
 * type, each with its own handler. Handlers either call NavigationController directly (links,
 * home, subscription change) or push a FentenoControllerAction onto a subject. subscribe starts
 * the routing and dispose ends all of it.
 */
package ch.blick.news.news.blu.controller.fenteno

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.R
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo
import ch.blick.news.subscription.ui.fenteno.ui.FentenoEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class FentenoController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) {

    /**
     * A PublishSubject keeps no past values, so an observer of getActions only receives actions
     * emitted after it subscribes.
     */
    private val actions: Subject<FentenoControllerAction> = PublishSubject.create()
    private val disposables = CompositeDisposable()

    /**
     * Read from the provider again on every access; it may be null and is passed to goToLink
     * unchanged.
     */
    private val metadata: Metadata? get() = metadataProvider.getMetadata()

    fun subscribe() {
        subscribeToEvents()
    }

    fun dispose() {
        disposables.dispose()
    }

    private fun openLink(link: Link) =
        navigationController.goToLink(link = link, metadata = metadata)

    private fun goToLogin(paywallActionInfo: PaywallActionInfo, pianoExperienceId: String?) {
        actions.onNext(FentenoControllerAction.GoToLogin(paywallActionInfo, pianoExperienceId))
    }

    private fun close() {
        actions.onNext(FentenoControllerAction.Close)
    }

    private fun showAboShopDialog() {
        actions.onNext(FentenoControllerAction.ShowAboShopDialog)
    }

    private fun showNoSubscriptionToRestoreMessage() {
        actions.onNext(
            FentenoControllerAction.ShowMessage(R.string.subscription_store_message_no_subscription_restored)
        )
    }

    private fun showSubscriptionAlreadyPurchasedMessage() {
        actions.onNext(
            FentenoControllerAction.ShowMessage(R.string.subscription_store_message_subscription_already_purchased)
        )
    }

    @VisibleForTesting
    fun subscribeToEvents() {
        // Without this guard a second call would add every handler again, so each event would
        // navigate or emit twice. The check works because disposables only ever holds the single
        // composite added below.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        // observeOn runs all handlers on computationScheduler rather than on the thread that
        // emitted the event.
        bindEventSubscriptions(
            events.observeOn(computationScheduler)
                .ofType(FentenoEvent::class.java)
        ).addTo(disposables)
    }

    /**
     * Returning one composite lets the caller stop every per-type subscription at once. Each error
     * callback only logs through Timber.
     */
    @VisibleForTesting
    internal fun bindEventSubscriptions(events: Observable<FentenoEvent>): Disposable =
        CompositeDisposable().also {
            events.ofType(FentenoEvent.InvalidStoreVersion::class.java)
                .subscribe({ handleInvalidStoreVersion(it) }, Timber::e)
                .addTo(it)
            events.ofType(FentenoEvent.CloseButtonClick::class.java)
                .subscribe({ handleCloseButtonClick(it) }, Timber::e)
                .addTo(it)
            events.ofType(FentenoEvent.LoginButtonClick::class.java)
                .subscribe({ handleLoginButtonClick(it) }, Timber::e)
                .addTo(it)
            // NavigateClick goes to two subscriptions whose filters are exact opposites. The store
            // subscriptions URL leads to goToChangeSubscription, and any other URL leads to
            // openNavigateLink, so each click takes exactly one path.
            events.ofType(FentenoEvent.NavigateClick::class.java)
                .applySubscriptionsUrl()
                .subscribe({ handleSubscriptionsNavigate(it) }, Timber::e)
                .addTo(it)
            events.ofType(FentenoEvent.NavigateClick::class.java)
                .applyUrlFilter()
                .subscribe({ openNavigateLink(it) }, Timber::e)
                .addTo(it)
            events.ofType(FentenoEvent.NoSubscriptionToRestore::class.java)
                .subscribe({ handleNoSubscriptionToRestore(it) }, Timber::e)
                .addTo(it)
            events.ofType(FentenoEvent.SubscriptionAlreadyPurchased::class.java)
                .subscribe({ handleSubscriptionAlreadyPurchased(it) }, Timber::e)
                .addTo(it)
        }

    /**
     * This is an exact string comparison, so the same URL with a query or a trailing slash is
     * treated as an ordinary link.
     */
    private val String.isSubscriptionsUrl get() = this == "https://play.google.com/store/account/subscriptions"

    private fun Observable<FentenoEvent.NavigateClick>.applyUrlFilter(): Observable<FentenoEvent.NavigateClick> {
        return filter { !it.url.isSubscriptionsUrl }
    }

    private fun Observable<FentenoEvent.NavigateClick>.applySubscriptionsUrl(): Observable<FentenoEvent.NavigateClick> {
        return filter { it.url.isSubscriptionsUrl }
    }

    private fun openNavigateLink(navigateClick: FentenoEvent.NavigateClick) {
        // A URL that toLinkOrNull cannot turn into a Link is dropped without any message.
        navigateClick.url.toLinkOrNull()?.let { openLink(it) }
    }

    private fun handleCloseButtonClick(closeButtonClick: FentenoEvent.CloseButtonClick) {
        // If this is true, the controller navigates home itself; otherwise it emits Close for the
        // observer to handle.
        when (closeButtonClick.viewModel.shouldNavigateHomeOnClose()) {
            true -> navigationController.navigateHome()
            else -> close()
        }
    }

    private fun handleSubscriptionsNavigate(navigateClick: FentenoEvent.NavigateClick) {
        navigationController.goToChangeSubscription()
    }

    private fun handleSubscriptionAlreadyPurchased(purchased: FentenoEvent.SubscriptionAlreadyPurchased) {
        showSubscriptionAlreadyPurchasedMessage()
    }

    private fun handleNoSubscriptionToRestore(restore: FentenoEvent.NoSubscriptionToRestore) {
        showNoSubscriptionToRestoreMessage()
    }

    private fun handleInvalidStoreVersion(version: FentenoEvent.InvalidStoreVersion) {
        showAboShopDialog()
    }

    private fun handleLoginButtonClick(loginButtonClick: FentenoEvent.LoginButtonClick) {
        goToLogin(loginButtonClick.paywallActionInfo, loginButtonClick.pianoExperienceId)
    }

    /**
     * Exposed with the Observable type, so callers can read actions but not push new ones through
     * this getter.
     */
    fun getActions(): Observable<FentenoControllerAction> = actions

    companion object
}
