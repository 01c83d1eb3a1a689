/*
 * Routes app events to infogram widgets and navigation. Widget insert events are narrowed to
 * ToolInfogramViewModel instances and deduplicated by label. Each new model subscribes to the
 * consent stream, which reloads or resets it on every value. Tool events either clear consent,
 * open privacy settings or follow a redirect link. All subscriptions share one CompositeDisposable
 * that start, stop and reset manage.
 */
package ch.blick.news.news.blu.controller.tool.infogram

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
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramEvent
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramViewModel

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.ofType

import timber.log.Timber

/**
 * This controller has two major jobs:
 *  1. It subscribes on the [RecyclerViewEvent] and listens for the change in consent status.
 *  When this status changes it propagates it to view models that are currently attached to the view hierarchy.
 *  2. It subscribes on [ToolInfogramEvent] and listens for the user interactions from the web component.
 */
internal class ToolInfogramController(
    private val cmpRepository: NewsCmpRepository,
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {

    /**
     * Holds both event subscriptions plus one consent subscription per attached model; its size is
     * what the guard in subscribeToEvents checks.
     */
    private val disposables = CompositeDisposable()

    private fun openCmpMoreInfo() = navigationController.openPrivacySettings()

    /**
     * Runs again for every value the consent stream emits, on the computation scheduler.
     */
    private fun handleConsentChange(model: ToolInfogramViewModel, hasConsentStatus: Boolean) {
        if (hasConsentStatus) model.reloadInfogram()
        else model.resetConsent()
    }

    private fun filterInfogramViewModels(event: WidgetRecyclerView.WidgetsInsertedEvent): List<ToolInfogramViewModel> {
        return event.insertedWidgetViewModels.filterIsInstance<ToolInfogramViewModel>()
    }

    /**
     * The label is the dedup key, so two models sharing a label get only one consent observer.
     */
    private fun getViewModelKey(model: ToolInfogramViewModel): String {
        return model.label
    }

    private fun onViewModelAttached(model: ToolInfogramViewModel) {
        observeConsent(cmpRepository.observeConsentStatus(), model)
    }

    private fun acceptAllCookies() {
        cmpRepository.clearConsent()
    }

    private fun getRedirectLink(redirect: ToolInfogramEvent.Redirect): Link{
        return redirect.link
    }

    private fun goToLink(link: Link) {
        with(navigationController) {
            goToLink(
                link = link,
                metadata = getMetadata()
            )
        }
    }

    private fun getMetadata(): Metadata? = metadataProvider.getMetadata()

    override fun start() = subscribeToEvents()

    /**
     * Disposing rather than clearing means, in RxJava, that anything added later is disposed at
     * once.
     */
    override fun stop() = disposables.dispose()

    /**
     * Clearing empties the container so the size guard allows resubscribing; it also drops consent
     * observers and restarts the distinct filter, so seen labels are observed again on their next
     * insert.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Consent observers added by observeConsent also count toward the size, so any live one
        // blocks resubscribing here.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeRecyclerViewEvents(events.ofType<RecyclerViewEvent>())
            .addTo(disposables)

        subscribeToolEvents(events.ofType<ToolInfogramEvent>())
            .addTo(disposables)
    }

    @VisibleForTesting
    internal fun observeConsent(
        isWebViewConsentGivenObservable: Observable<Boolean>,
        viewModel: ToolInfogramViewModel
    ) {
        // Added to the shared disposables, so it lives until reset or stop.
        isWebViewConsentGivenObservable.observeOn(computationScheduler)
            .subscribe(
                { handleConsentChange(viewModel, it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    /**
     * An insert event may carry many models; flatMapIterable emits them one by one and distinct
     * passes each label once, e.g. inserts of [a, b] then [a, c] attach observers to a, b and c
     * only.
     */
    @VisibleForTesting
    internal fun subscribeRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable =
        events.ofType<WidgetRecyclerView.WidgetsInsertedEvent>()
            .map(::filterInfogramViewModels)
            .flatMapIterable { it }
            .distinct(::getViewModelKey)
            .subscribe(
                ::onViewModelAttached,
                { Timber.e(it) }
            )

    /**
     * The three subscriptions are grouped in one CompositeDisposable, so they count as one entry
     * in disposables.
     */
    @VisibleForTesting
    internal fun subscribeToolEvents(events: Observable<ToolInfogramEvent>): Disposable =
        CompositeDisposable().apply {
            events.ofType<ToolInfogramEvent.AcceptAllCookiesClick>()
                .subscribe(
                    { acceptAllCookies() },
                    { Timber.e(it) }
                ).addTo(this)

            events.ofType<ToolInfogramEvent.CmpMoreInfoClick>()
                .subscribe(
                    { openCmpMoreInfo() },
                    { Timber.e(it) }
                ).addTo(this)

            // Each redirect is unwrapped to its link and navigated with the current, possibly
            // null, metadata.
            events.ofType<ToolInfogramEvent.Redirect>()
                .map(::getRedirectLink)
                .subscribe(
                    ::goToLink,
                    { Timber.e(it) }
                ).addTo(this)
        }
}
