/*
 * Reacts to one shared event stream for the polls and riddle widgets. Widget insertion events
 * yield polls or riddle view models, and each distinct model is tied to the login and consent
 * streams to decide whether it loads, waits for login or resets. Click events are routed to the
 * consent repository, the navigation controller or the action subject. All subscriptions sit in
 * one CompositeDisposable: start subscribes once, reset clears and subscribes again, and stop
 * disposes the container for good, after which RxJava disposes anything added to it at once.
 */
package ch.blick.news.news.blu.controller.pollsRiddle

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsCmpRepository
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleEvent
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.flatMapIterable
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class PollsRiddleController(
    private val cmpRepository: NewsCmpRepository,
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    widgetControllerActionSubject: Subject<WidgetControllerAction>
) : WidgetController {

    private val widgetControllerActions: Subject<WidgetControllerAction> = widgetControllerActionSubject

    private val disposables = CompositeDisposable()
    /**
     * Resolved from Koin lazily, on first use in bindViewModel.
     */
    private val userDataRepository: UserData.Repository by KoinJavaComponent.inject(UserData.Repository::class.java)

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    override fun reset() {
        // clear() disposes the current subscriptions but leaves the container usable and empty, so
        // the size guard in subscribeEvents passes again.
        disposables.clear()
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // Any entry means the streams are already subscribed; a second subscription would handle
        // every event twice. Bound view models also add entries here.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions")
            return
        }

        subscribePollsEvents(events.ofType(PollsRiddleEvent::class.java))
            .addTo(disposables)
        subscribeRecyclerEvents(events.ofType(RecyclerViewEvent::class.java))
            .addTo(disposables)
    }

    private fun getMetadata(): Metadata? = metadataProvider.getMetadata()

    private fun openCmpMoreInfo() = navigationController.openPrivacySettings()

    private fun acceptAllCookies() = cmpRepository.clearConsent()

    private fun goToLink(link: Link) = navigationController.goToLink(link = link, metadata = getMetadata())

    private fun goToLoginFromEmbeddedContent(embeddedContentId: String) {
        widgetControllerActions.onNext(PollsRiddleControllerAction.GoToLoginFromEmbeddedContent(embeddedContentId))
    }

    @VisibleForTesting
    fun subscribeLoginAndConsentEvents(
        isUserLoggedInObservable: Observable<Boolean>,
        isWebViewConsentGivenObservable: Observable<Boolean>,
        viewModel: PollsRiddleViewModel
    ) {
        // combineLatest fires only once both streams have emitted, then again on every change of
        // either. Login outranks consent: a logged-out user on a widget that needs login gets
        // showWebViewAfterLoad whatever the consent. A logged-in user with consent true gets
        // loadRiddle, and with consent false gets reset.
        Observable.combineLatest(
            isUserLoggedInObservable.observeOn(computationScheduler),
            isWebViewConsentGivenObservable.observeOn(computationScheduler),
            BiFunction<Boolean, Boolean, Unit> { isUserLoggedIn, isConsentGiven ->
                if (shouldRequireLogin(isUserLoggedIn, viewModel)) {
                    viewModel.showWebViewAfterLoad()
                } else if (isConsentGiven) {
                    viewModel.loadRiddle()
                } else {
                    viewModel.reset()
                }
            }
        )
            .subscribe({ }, Timber::e)
            .addTo(disposables)
    }

    // Login is only required for widgets that demand it while the user is logged out
    @VisibleForTesting
    fun shouldRequireLogin(isUserLoggedIn: Boolean, viewModel: PollsRiddleViewModel): Boolean =
        viewModel.model.loginRequired == true && !isUserLoggedIn

    @VisibleForTesting
    fun subscribePollsEvents(events: Observable<PollsRiddleEvent>): Disposable = CompositeDisposable().apply {
        events.ofType(PollsRiddleEvent.AcceptAllCookiesClick::class.java)
            .subscribe({ acceptAllCookies() }, Timber::e)
            .addTo(this)

        events.ofType(PollsRiddleEvent.CmpMoreInfoClick::class.java)
            .subscribe({ openCmpMoreInfo() }, Timber::e)
            .addTo(this)

        events.ofType(PollsRiddleEvent.LoginClick::class.java)
            .map { it.viewModel.model.id }
            .subscribe(this@PollsRiddleController::goToLoginFromEmbeddedContent, Timber::e)
            .addTo(this)

        events.ofType(PollsRiddleEvent.Redirect::class.java)
            .map { it.link }
            .subscribe(this@PollsRiddleController::goToLink, Timber::e)
            .addTo(this)
    }

    @VisibleForTesting
    fun subscribeRecyclerEvents(events: Observable<RecyclerViewEvent>): Disposable = events
            .ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map(::filterPollsViewModels)
            .flatMapIterable()
            .distinct { it.model }
            .subscribe({ bindViewModel(it) }, Timber::e)

    private fun filterPollsViewModels(event: WidgetRecyclerView.WidgetsInsertedEvent) = event.insertedWidgetViewModels.filterIsInstance<PollsRiddleViewModel>()

    /**
     * Every bind adds its own combineLatest subscription and subscribes anew to both repository
     * streams for that model.
     */
    private fun bindViewModel(model: PollsRiddleViewModel) {
        subscribeLoginAndConsentEvents(
            userDataRepository.observeLoggedIn(),
            cmpRepository.observeConsentStatus(),
            model
        )
    }
}
