/*
 * Turns form-widget events and widget insertions into consent, navigation and login actions. Form
 * click events clear consent, open privacy settings, emit a login action on the action subject, or
 * open a link together with the current metadata. When form view models are inserted into the
 * list, each one's login and consent state is watched and decides how the form is shown. Every
 * subscription goes into one CompositeDisposable, whose size tells subscribeToEvents whether it is
 * already subscribed.
 */
package ch.blick.news.news.blu.controller.formHearken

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
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenEvent
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class FormHearkenController(
    private val cmpRepository: NewsCmpRepository,
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val widgetControllerActionSubject: Subject<WidgetControllerAction>,
) : WidgetController {
    /**
     * Holds the two event subscriptions plus one login/consent subscription for each form view
     * model that has been handled.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved from Koin on first access, which happens when the first form view model is
     * inserted.
     */
    private val userDataRepositoryLazy = KoinJavaComponent.inject<UserData.Repository>(UserData.Repository::class.java)
    private val userDataRepository: UserData.Repository by userDataRepositoryLazy

    override fun start() {
        subscribeToEvents()
    }

    /**
     * Clearing first empties the composite so the size check in subscribeToEvents lets the new
     * subscriptions through. It also drops all per-form login/consent subscriptions, and the new
     * distinct filter starts empty.
     */
    override fun reset() {
        disposables.clear()
        subscribeToEvents()
    }

    /**
     * Unlike clear, dispose leaves the composite unusable for later subscriptions.
     */
    override fun stop() {
        disposables.dispose()
    }

    private fun subscribeToEvents() {
        // Stops a second start from subscribing twice, which would handle every click twice.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToFormEvents(events.ofType(FormHearkenEvent::class.java))
            .addTo(disposables)

        subscribeToRecyclerEvents(events.ofType(RecyclerViewEvent::class.java))
            .addTo(disposables)
    }

    private fun acceptAllCookies() {
        cmpRepository.clearConsent()
    }

    private fun navigateToCmpInfo() {
        navigationController.openPrivacySettings()
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = getMetadata())
    }

    private fun goToLoginFromEmbeddedContent(embeddedContentId: String) {
        // Login is not opened here. The form's id is sent to whoever observes the action subject.
        widgetControllerActionSubject.onNext(
            FormHearkenControllerAction.GoToLoginFromEmbeddedContent(embeddedContentId)
        )
    }

    @VisibleForTesting
    fun combineLoginAndConsent(
        isUserLoggedInObservable: Observable<Boolean>,
        isWebViewConsentGivenObservable: Observable<Boolean>,
        viewModel: FormHearkenViewModel
    ) {
        // Moving both sources to the computation scheduler makes the view model calls below run
        // there. combineLatest waits until each source has emitted once, then reapplies the state
        // whenever either one changes.
        val mappedLoginStateObservable = isUserLoggedInObservable.observeOn(computationScheduler)
        val mappedConsentStateObservable =
            isWebViewConsentGivenObservable.observeOn(computationScheduler)

        Observable.combineLatest(
            mappedLoginStateObservable,
            mappedConsentStateObservable,
            BiFunction { isUserLoggedIn: Boolean, isConsentGiven: Boolean ->
                applyLoginAndConsentState(viewModel, isUserLoggedIn, isConsentGiven)
            })
            .subscribe({}, { error ->
                Timber.e(error)
            })
            .addTo(disposables)
    }

    private fun applyLoginAndConsentState(
        viewModel: FormHearkenViewModel,
        isUserLoggedIn: Boolean,
        isConsentGiven: Boolean
    ) {
        // The login check comes first. Logged out on a login-required form gives finishLoading,
        // even with consent. Otherwise consent true gives loadWebView, and consent false gives
        // reset.
        if (isLoginRequired(isUserLoggedIn, viewModel)) viewModel.finishLoading()
        else if (isConsentGiven) viewModel.loadWebView()
        else viewModel.reset()
    }

    // True when the form asks for a login and the user is not logged in yet.
    @VisibleForTesting
    fun isLoginRequired(isUserLoggedIn: Boolean, viewModel: FormHearkenViewModel): Boolean {
        // A null flag counts as no login needed.
        return viewModel.model.isLoginRequired == true && !isUserLoggedIn
    }

    @VisibleForTesting
    fun subscribeToFormEvents(events: Observable<FormHearkenEvent>): Disposable = CompositeDisposable().apply {
        events.ofType(FormHearkenEvent.AcceptAllCookiesClick::class.java)
            .subscribe({
                acceptAllCookies()
            }, { error ->
                Timber.e(error)
            })
            .addTo(this)

        events.ofType(FormHearkenEvent.CmpMoreInfoClick::class.java)
            .subscribe({
                navigateToCmpInfo()
            }, { error ->
                Timber.e(error)
            })
            .addTo(this)

        events.ofType(FormHearkenEvent.LoginClick::class.java)
            .map { it.viewModel.model.id }
            .subscribe(this@FormHearkenController::goToLoginFromEmbeddedContent, { error ->
                Timber.e(error)
            })
            .addTo(this)

        events.ofType(FormHearkenEvent.Redirect::class.java)
            .map { it.link }
            .subscribe({
                goToLink(it)
            }, { error ->
                Timber.e(error)
            })
            .addTo(this)
    }

    /**
     * The distinct on label means a view model whose label was already seen is skipped.
     * Re-inserting the same form therefore starts no second login/consent subscription until
     * reset.
     */
    @VisibleForTesting
    fun subscribeToRecyclerEvents(events: Observable<RecyclerViewEvent>): Disposable =
        events.ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .map { it.insertedWidgetViewModels.filterIsInstance<FormHearkenViewModel>() }
            .flatMapIterable { it }
            .distinct { it.label }
            .subscribe(this@FormHearkenController::subscribeLoginState, { error ->
                Timber.e(error)
            })

    /**
     * Each call adds a long-lived subscription to the shared disposables.
     */
    private fun subscribeLoginState(viewModel: FormHearkenViewModel) {
        combineLoginAndConsent(
            isUserLoggedInObservable = userDataRepository.observeLoggedIn(),
            isWebViewConsentGivenObservable = cmpRepository.observeConsentStatus(),
            viewModel = viewModel,
        )
    }

    private fun getMetadata(): Metadata? {
        return metadataProvider.getMetadata()
    }
}
