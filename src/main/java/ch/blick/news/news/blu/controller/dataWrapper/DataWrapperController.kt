/*
 * Wires data wrapper widgets to cookie consent and navigation by listening to one shared event
 * stream. Widget clicks go to the consent repository or the navigation controller, while inserted
 * data wrapper models are each subscribed to the consent status, which either loads their web view
 * or dismisses the consent prompt. All subscriptions, both event bindings and every per-model
 * consent subscription, share one composite, so start must run first, reset rebinds from scratch
 * and stop ends everything.
 */
package ch.blick.news.news.blu.controller.dataWrapper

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
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperEvent
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.flatMapIterable
import timber.log.Timber

class DataWrapperController(
    private val cmpRepository: NewsCmpRepository,
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController
) : WidgetController {
    /**
     * Holds the two event bindings plus one consent subscription per distinct model label, and its
     * size doubles as the "already started" check.
     */
    private val disposables = CompositeDisposable()

    private fun applyConsentChange(model: DataWrapperViewModel, isConsentGiven: Boolean) {
        if (isConsentGiven) model.loadWebView() else model.dismissCmp()
    }

    private fun onAcceptAllCookies(event: DataWrapperEvent.AcceptAllCookiesClick) {
        acceptAllCookies()
    }

    private fun onCmpMoreInfoClick(event: DataWrapperEvent.CmpMoreInfoClick) {
        openMoreInfo()
    }

    private fun openMoreInfo() {
        navigationController.openPrivacySettings()
    }

    private fun getRedirectLink(event: DataWrapperEvent.Redirect): Link {
        return event.link
    }

    /**
     * Metadata is read at the moment of the redirect, so it reflects the provider's current state
     * and may be null.
     */
    private fun goToLink(link: Link) {
        navigationController.goToLink(
            link = link,
            metadata = getMetadata()
        )
    }

    private fun filterDataWrappers(event: WidgetRecyclerView.WidgetsInsertedEvent) =
        event.insertedWidgetViewModels.filterIsInstance<DataWrapperViewModel>()

    /**
     * The label is the deduplication key, so a second model sharing a label with an earlier one
     * gets no consent subscription of its own.
     */
    private fun getModelId(model: DataWrapperViewModel): String {
        return model.label
    }

    private fun onWebViewConsent(model: DataWrapperViewModel) {
        observeWebViewConsent(
            cmpRepository.observeConsentStatus(),
            model
        )
    }

    @VisibleForTesting
    fun observeWebViewConsent(
        isWebViewConsentGivenObservable: Observable<Boolean>,
        viewModel: DataWrapperViewModel
    ) {
        // Every consent emission is applied again, so a later false after a true dismisses the
        // prompt; emissions are handled on the computation scheduler, and an error is logged and
        // ends this model's subscription.
        isWebViewConsentGivenObservable
            .observeOn(computationScheduler)
            .subscribe(
                {
                    applyConsentChange(viewModel, it)
                },
                {
                    Timber.e(it)
                }
            )
            .addTo(disposables)
    }

    private fun acceptAllCookies() {
        // Accept-all only clears consent in the repository; no model is updated directly here.
        cmpRepository.clearConsent()
    }

    private fun subscribeToEvents() {

        // Any entry counts, including consent subscriptions, so a second start without reset logs
        // and keeps the existing bindings.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        bindWidgetEvents(events.ofType(DataWrapperEvent::class.java))
            .addTo(disposables)

        bindRecyclerEvents(events.ofType(RecyclerViewEvent::class.java))
            .addTo(disposables)
    }

    private fun getMetadata(): Metadata? = metadataProvider.getMetadata()

    @VisibleForTesting
    fun bindWidgetEvents(events: Observable<DataWrapperEvent>): Disposable {

        // The three typed subscriptions are bundled into one composite so the returned Disposable
        // ends all of them together.
        return CompositeDisposable().apply {
            events
                .ofType(DataWrapperEvent.AcceptAllCookiesClick::class.java)
                .subscribe(
                    this@DataWrapperController::onAcceptAllCookies,
                    Timber::e
                )
                .addTo(this)
            events
                .ofType(DataWrapperEvent.CmpMoreInfoClick::class.java)
                .subscribe(
                    this@DataWrapperController::onCmpMoreInfoClick,
                    Timber::e
                )
                .addTo(this)
            events
                .ofType(DataWrapperEvent.Redirect::class.java)
                .map(this@DataWrapperController::getRedirectLink)
                .subscribe(
                    this@DataWrapperController::goToLink,
                    Timber::e
                )
                .addTo(this)
        }
    }

    @VisibleForTesting
    fun bindRecyclerEvents(events: Observable<RecyclerViewEvent>): Disposable {

        // Example: an insert event with [A labelled x, a non-data-wrapper widget, C labelled x]
        // yields only A, and a later insert of another x is dropped too, since distinct remembers
        // keys until this subscription is disposed.
        return events
            .ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map(this@DataWrapperController::filterDataWrappers)
            .flatMapIterable()
            .distinct(this@DataWrapperController::getModelId)
            .subscribe(
                this@DataWrapperController::onWebViewConsent,
                Timber::e
            )
    }

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    override fun reset() {
        // Clearing empties the composite but leaves it usable, so the size guard passes and both
        // bindings restart with a fresh distinct memory.
        disposables.clear()
        subscribeToEvents()
    }
}
