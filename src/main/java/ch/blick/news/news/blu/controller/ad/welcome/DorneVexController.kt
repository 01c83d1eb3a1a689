/*
 * Drives a welcome ad widget from a shared event stream and sends every resulting list change as
 * an action on widgetControllerActionSubject. start() and reset() subscribe to two event families:
 * DorneVexEvent and RecyclerViewEvent. On empty, collapsed or failed ads, the widget's view model
 * is refreshed and dropped from the repository. A scroll button click asks to scroll past the ad.
 * The first list attach may insert the ad at position 0, and the first insertion that contains it
 * scrolls the list to the top.
 */
package ch.blick.news.news.blu.controller.ad.welcome

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.blu.factory.WelcomeAdParams
import ch.blick.news.news.blu.factory.WelcomeAdParamsFactory
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isVideoArticle
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexAdEmptyEvent
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexCollapsedEvent
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexEvent
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexLoadAdFailureEvent
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexScrollButtonClickEvent
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class DorneVexController(
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val widgetControllerActionSubject: Subject<WidgetControllerAction>,
    private val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider
) : WidgetController {

    /**
     * Holds the two composites returned by the subscribe methods; its size doubles as the "already
     * subscribed" flag in subscribeToEvents.
     */
    private val disposables = CompositeDisposable()

    /**
     * Koin resolves the factory only on first access of value, which happens when the first
     * welcome ad params are built.
     */
    private val welcomeAdParamsFactoryLazy = KoinJavaComponent.inject<WelcomeAdParamsFactory>(WelcomeAdParamsFactory::class.java)

    private fun subscribeToEvents() {
        // A second start() without reset() would otherwise duplicate every handler; reset() clears
        // first, so size is 0 and this check passes.
        if (disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        events.ofType(DorneVexEvent::class.java)
            .let { subscribeToDorneVexEvents(it) }
            .addTo(disposables)

        events.ofType(RecyclerViewEvent::class.java)
            .let { subscribeToRecyclerViewEvents(it) }
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeToDorneVexEvents(events: Observable<DorneVexEvent>): Disposable {
        // Grouping the four subscriptions lets the caller end all of them by disposing the single
        // returned Disposable.
        val disposable = CompositeDisposable()

        // AdEmptyEvent
        events.ofType(DorneVexAdEmptyEvent::class.java)
            .map { it.dorneVexViewModel }
            .subscribe(
                { removeWidget(it) },
                { Timber.e(it) }
            )
            .addTo(disposable)

        // CollapsedEvent
        events.ofType(DorneVexCollapsedEvent::class.java)
            .map { it.dorneVexViewModel }
            .subscribe(
                { removeWidget(it) },
                { Timber.e(it) }
            )
            .addTo(disposable)

        // LoadAdFailureEvent
        events.ofType(DorneVexLoadAdFailureEvent::class.java)
            .map { it.dorneVexViewModel }
            .subscribe(
                { removeWidget(it) },
                { Timber.e(it) }
            )
            .addTo(disposable)

        // ScrollButtonClickEvent
        events.ofType(DorneVexScrollButtonClickEvent::class.java)
            .map { it.dorneVexViewModel }
            .subscribe(
                { scrollToWidgetAfterWelcomeAd(it) },
                { Timber.e(it) }
            )
            .addTo(disposable)

        return disposable
    }

    /**
     * For example, metadata with a non-null welcomeAd that is not a video article yields one
     * InsertWelcomeAd(0, params); a video article yields no action at all.
     */
    @VisibleForTesting
    fun subscribeToRecyclerViewEvents(events: Observable<RecyclerViewEvent>): Disposable {
        // Both streams take only their first match. The ad is considered once, on the first
        // attach; if metadata is missing or fails shouldLoadWelcomeAd then, nothing is inserted
        // until reset() subscribes again. Likewise only the first insertion containing an
        // DorneVexViewModel triggers a scroll to top.
        val disposable = CompositeDisposable()

        // AttachStateChangedEvent
        events.ofType(AttachStateChangedEvent::class.java)
            .firstElement()
            .filter { getMetadata() != null }
            .map { getMetadata()!! }
            .filter { shouldLoadWelcomeAd(it) }
            .map { createWelcomeAdParams(it) }
            .subscribe(
                { insertWelcomeAdAsFirstWidget(it) },
                { Timber.e(it) }
            )
            .addTo(disposable)

        // WidgetRecyclerView.WidgetsInsertedEvent: scroll to top once a welcome ad has been inserted
        events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .filter { event -> event.widgetViewModels.any { it is DorneVexViewModel } }
            .firstElement()
            .subscribe(
                { scrollToTop() },
                { Timber.e(it) }
            )
            .addTo(disposable)

        return disposable
    }

    private fun createWelcomeAdParams(metadata: Metadata): WelcomeAdParams {
        // The first call here triggers the lazy Koin lookup.
        return getWelcomeAdParamsFactory().createFromMetadata(metadata)
    }

    private fun getMetadata(): Metadata? = metadataProvider.getMetadata()

    private fun getWelcomeAdParamsFactory(): WelcomeAdParamsFactory = welcomeAdParamsFactoryLazy.value

    /**
     * The provider may return null, and callers then skip repository work.
     */
    private fun getWidgetViewModelRepository(): WidgetViewModelRepository? = widgetViewModelRepositoryProvider.getRepository()

    @VisibleForTesting
    fun insertWelcomeAdAsFirstWidget(welcomeAdParams: WelcomeAdParams) {
        // Index 0 places the welcome ad above every other widget.
        val action = DorneVexControllerAction.InsertWelcomeAd(0, welcomeAdParams)
        widgetControllerActionSubject.onNext(action)
    }

    private fun removeWidget(widgetViewModel: WidgetViewModel) {
        // refresh() runs even when no repository is available, in which case the widget stays in
        // the list.
        widgetViewModel.refresh()
        getWidgetViewModelRepository()?.removeWidgetViewModel(widgetViewModel)
    }

    private fun scrollToTop() {
        // Carries no payload; the receiver of the subject decides how to scroll.
        widgetControllerActionSubject.onNext(DorneVexControllerAction.ScrollToTop)
    }

    private fun scrollToWidgetAfterWelcomeAd(dorneVexViewModel: DorneVexViewModel) {
        // The view model is passed along so the receiver can find the ad's position and scroll to
        // the widget after it.
        val action = DorneVexControllerAction.ScrollToWidgetAfterWelcomeAd(dorneVexViewModel)
        widgetControllerActionSubject.onNext(action)
    }

    /**
     * Both conditions must hold: a present welcomeAd on a video article still returns false.
     */
    @VisibleForTesting
    fun shouldLoadWelcomeAd(metadata: Metadata): Boolean = metadata.welcomeAd != null && !metadata.isVideoArticle()

    /**
     * clear() disposes the current subscriptions but keeps the composite usable, so the following
     * subscribeToEvents can add new ones and re-arm both first-only streams.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    override fun start() = subscribeToEvents()

    /**
     * Unlike clear(), dispose() leaves the composite disposed, and RxJava then disposes anything
     * added later, so subscriptions made after stop() do not stay active.
     */
    override fun stop() = disposables.dispose()
}
