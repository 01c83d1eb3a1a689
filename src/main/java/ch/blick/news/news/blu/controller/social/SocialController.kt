/*
 * Routes events from one shared stream to social widgets and navigation. When widgets are inserted
 * into the recycler view, each new SocialViewModel gets a subscription to the consent status that
 * loads or reloads it. Social click events clear consent, open the privacy settings or navigate to
 * a link along with the current metadata. Every subscription, including each per-widget consent
 * subscription, lives in one CompositeDisposable: start subscribes, reset clears and subscribes
 * again, and stop disposes it for good.
 */
package ch.blick.news.news.blu.controller.social

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsCmpRepository
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView.WidgetsInsertedEvent
import ch.blick.news.widgets.widgets.social.ui.SocialEvent
import ch.blick.news.widgets.widgets.social.ui.SocialEvent.AcceptAllCookiesClick
import ch.blick.news.widgets.widgets.social.ui.SocialEvent.CmpMoreInfoClick
import ch.blick.news.widgets.widgets.social.ui.SocialEvent.Redirect
import ch.blick.news.widgets.widgets.social.ui.SocialViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class SocialController(
        private val cmpRepository: NewsCmpRepository,
        private val computationScheduler: Scheduler,
        private val events: Observable<Event>,
        private val metadataProvider: MetadataProvider,
        private val navigationController: NavigationController
) : WidgetController {
    /**
     * Its size is the guard in subscribeToEvents. Once disposed, any disposable added later is
     * disposed immediately.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeToEvents()
    }

    /**
     * clear ends the current subscriptions but leaves the container usable, unlike dispose. It
     * must run first, or the size guard would reject the new subscription.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    /**
     * Terminal: after this, subscriptions made by a later start or reset are disposed as soon as
     * they are added.
     */
    override fun stop() {
        disposables.dispose()
    }

    private fun subscribeToEvents() {
        // Prevents duplicate handlers; for example, a second start sees at least two entries,
        // logs, and subscribes nothing.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        val recyclerViewEvents = events.ofType(RecyclerViewEvent::class.java)
        subscribeWidgetEvents(recyclerViewEvents)
                .addTo(disposables)
        val socialEvents = events.ofType(SocialEvent::class.java)

        subscribeSocialEvents(socialEvents)
                .addTo(disposables)
    }

    private fun acceptAllCookies() {
        cmpRepository.clearConsent()
    }

    @VisibleForTesting
    fun subscribeConsent(isWebViewConsentGivenObservable: Observable<Boolean>, viewModel: SocialViewModel) {
        // Each emission is handled on the computation scheduler: true calls loadUrl and false
        // calls reload. Adding the subscription to the controller's container lets reset and stop
        // end it.
        isWebViewConsentGivenObservable
                .observeOn(computationScheduler)
                .subscribe(
                        { isWebViewConsentGiven: Boolean ->
                            if (isWebViewConsentGiven) {
                                viewModel.loadUrl()
                            } else {
                                viewModel.reload()
                            }
                        },
                        {
                            Timber.e(it)
                        }
                )
                .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeWidgetEvents(events: Observable<RecyclerViewEvent>): Disposable {
        // The inserted view models are flattened and deduplicated by label for the lifetime of
        // this subscription. For example, inserting A and then B with the same label subscribes
        // only A. The set of seen labels is emptied only when reset resubscribes.
        return events.ofType(WidgetsInsertedEvent::class.java)
                .map { widgetsInsertedEvent: WidgetsInsertedEvent ->
                    widgetsInsertedEvent
                            .insertedWidgetViewModels
                            .filterIsInstance<SocialViewModel>()
                }
                .flatMapIterable { it }
                .distinct { it.label }
                .subscribe(
                    { socialViewModel: SocialViewModel ->
                        val webViewConsentObservable = cmpRepository.observeConsentStatus()
                        subscribeConsent(webViewConsentObservable, socialViewModel)
                    },
                    { Timber.e(it) }
                )
    }

    @VisibleForTesting
    fun subscribeSocialEvents(events: Observable<SocialEvent>): Disposable {
        // The three subscriptions are grouped so the caller can add them to its container as one
        // unit.
        val disposable = CompositeDisposable()

        events.ofType(AcceptAllCookiesClick::class.java)
                .subscribe(
                    { acceptAllCookies() },
                    { Timber.e(it) }
                )
                .addTo(disposable)

        events.ofType(CmpMoreInfoClick::class.java)
                .subscribe(
                    { openCmpInfo() },
                    { Timber.e(it) }
                )
                .addTo(disposable)

        events.ofType(Redirect::class.java)
                .map { it.link }
                .subscribe(
                    { goToLink(it) },
                    { Timber.e(it) }
                )
                .addTo(disposable)

        return disposable
    }

    private fun openCmpInfo() = navigationController.openPrivacySettings()
    private fun goToLink(it: Link) = navigationController.goToLink(link = it, metadata = getMetadata())
    /**
     * Metadata may be null and is passed to navigation unchanged.
     */
    private fun getMetadata(): Metadata? = metadataProvider.getMetadata()
}
