/*
 * Runs the change-subscription screen: initialize wires the event and action streams, loads a
 * presentation for a fixed page URL and id, and replays the latest one to observers through a
 * BehaviorSubject. Fenteno controller actions become ChangeSubscriptionViewModelAction values on
 * actionSubject for the screen to handle. Positive clicks from the abo shop dialog arrive through
 * the shared eventSubject and open the abo shop link via the navigation controller. All
 * subscriptions share one CompositeDisposable, whose size also guards against wiring twice, and
 * onCloseScope disposes them together with the controller.
 */
package ch.blick.news.news.subscription.changeSubscription

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.blu.controller.fenteno.FentenoController
import ch.blick.news.news.blu.controller.fenteno.FentenoControllerAction
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.provider.UrlProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.subscription.aboShop.AboShopDialogEvent
import ch.blick.news.news.subscription.changeSubscription.blu.provider.ChangeSubscriptionMetadataProvider
import ch.blick.news.subscription.ui.contracts.api.ui.FentenoPresentationProvider
import ch.blick.news.subscription.ui.fenteno.FentenoPresentation
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo
import ch.blick.news.subscription.ui.fenteno.entity.Presentation
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.androidx.scope.ScopeViewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class ChangeSubscriptionViewModel(
    changeSubscriptionMetadataProvider: ChangeSubscriptionMetadataProvider,
    private val computationScheduler: Scheduler,
    private val configuration: NewsConfiguration,
    private val eventSubject: Subject<Event>,
    private val navigationController: NavigationController,
    private val fentenoPresentationProvider: FentenoPresentationProvider,
    private val urlProvider: UrlProvider
) : ScopeViewModel() {

    /**
     * Loaded from the provider on first access and then reused for every presentation and every
     * opened link.
     */
    val metadata: Metadata by lazy { changeSubscriptionMetadataProvider.getMetadata() }
    /**
     * A PublishSubject does not replay, so actions emitted while nobody is subscribed through
     * getActions are lost.
     */
    private val actionSubject: Subject<ChangeSubscriptionViewModelAction> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    /**
     * Handlers downstream of this run on the computation scheduler, whatever thread posted the
     * event through postUiEvent.
     */
    private val events: Observable<Event> by lazy {
        eventSubject.observeOn(computationScheduler)
    }
    /**
     * Koin resolves the controller on first use and hands it the same eventSubject, so it sees the
     * same events that this class posts and observes.
     */
    private val fentenoController: FentenoController by inject {
        parametersOf(
            eventSubject,
            changeSubscriptionMetadataProvider,
            navigationController
        )
    }
    /**
     * Stays empty until the first presentation arrives, so getPresentation returns null until
     * then; later observers get the latest value at once.
     */
    private val presentationSubject = BehaviorSubject.create<FentenoPresentation>()

    /**
     * A disposed CompositeDisposable also disposes anything added to it later, so initialize
     * cannot rewire the streams after the scope closes.
     */
    override fun onCloseScope() {
        disposables.dispose()
        fentenoController.dispose()
    }

    fun postUiEvent(uiEvent: UiEvent) {
        eventSubject.onNext(uiEvent)
    }

    fun getActions(): Observable<ChangeSubscriptionViewModelAction> = actionSubject

    fun goBack() {
        navigateBack()
    }

    fun initialize() {
        // After the first call the composite holds the dialog, controller and presentation
        // subscriptions, so repeated calls return here instead of duplicating handlers and
        // restarting the controller.
        if (disposables.size() > 0) {
            Timber.d("No need to perform any other action since we have already the subscriptions")
            return
        }

        subscribeToAboShopDialogEvents(events.ofType(AboShopDialogEvent::class.java))
            .addTo(disposables)

        subscribeToControllerActions(fentenoController.getActions())
            .addTo(disposables)

        // The controller is started only after its action stream already has a handler from the
        // line above.
        fentenoController.subscribe()

        subscribeToPresentation()

        // Pending navigation is run last, after every handler is in place.
        navigationController.performPendingNavigation()
    }

    fun getPresentation(): FentenoPresentation? {
        return presentationSubject.value
    }

    fun observePresentation(): Observable<FentenoPresentation> = presentationSubject

    @VisibleForTesting
    fun getChangeSubscriptionUrl(): String {
        // The page URL is built from this path and sent with the presentation request.
        return urlProvider.getBlickPageHttpUrl("/newsplus/abo-wechseln").toString()
    }

    @VisibleForTesting
    fun subscribeToPresentation() {
        val presentationId = "change_subscription_android"

        // No scheduler is applied here. Each emitted Presentation is wrapped and published, and an
        // error is only logged, which leaves presentationSubject empty.
        fentenoPresentationProvider.getPresentation(
            getChangeSubscriptionUrl(),
            presentationId
        )
            .subscribe(
                {
                    showFentenoPresentation(it)
                },
                {
                    Timber.e(it)
                }
            )
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeToControllerActions(actions: Observable<FentenoControllerAction>): Disposable {
        return actions.subscribe(
            {
                handleFentenoControllerAction(it)
            },
            {
                Timber.e(it)
            }
        )
    }

    @VisibleForTesting
    fun subscribeToAboShopDialogEvents(events: Observable<AboShopDialogEvent>): Disposable {
        // Only positive clicks open the shop; every other dialog event is dropped.
        return events.ofType(AboShopDialogEvent.PositiveButtonClick::class.java)
            .subscribe(
                {
                    openAboShop()
                },
                {
                    Timber.e(it)
                }
            )
    }

    @VisibleForTesting
    fun showAboShopDialog() {
        // The screen shows the dialog, and its positive click comes back through eventSubject to
        // openAboShop.
        actionSubject.onNext(ChangeSubscriptionViewModelAction.ShowAboShopDialog)
    }

    private fun showFentenoPresentation(presentation: Presentation) {
        // Reading metadata here triggers its lazy load on the first presentation.
        val fentenoPresentation = FentenoPresentation(
            metadata,
            null,
            presentation
        )
        presentationSubject.onNext(fentenoPresentation)
    }

    private fun handleFentenoControllerAction(action: FentenoControllerAction) {
        when (action) {
            is FentenoControllerAction.GoToLogin -> {
                // The Fenteno path never carries a piano experience id, so null is passed.
                goToLoginFromFenteno(
                    paywallActionInfo = action.paywallActionInfo,
                    pianoExperienceId = null
                )
            }
            is FentenoControllerAction.ShowAboShopDialog -> {
                showAboShopDialog()
            }
            is FentenoControllerAction.Close -> {
                // nothing here
            }
            is FentenoControllerAction.ShowMessage -> {
                showMessage(action.messageResId)
            }
        }
    }

    @VisibleForTesting
    fun navigateBack() {
        // Going back always leads to the home screen, not to the previous screen.
        navigationController.navigateHome()
    }

    @VisibleForTesting
    fun openAboShop() {
        // The shop address comes from the configuration on every call, so a changed configuration
        // takes effect on the next click.
        val linkAboShop = configuration.url.aboShopUrl.toLink()
        openLink(linkAboShop)
    }

    @VisibleForTesting
    fun openLink(link: Link) {
        val metadata = this.metadata
        navigationController.goToLink(link = link, metadata = metadata)
    }

    private fun goToLoginFromFenteno(paywallActionInfo: PaywallActionInfo, pianoExperienceId: String?) {
        actionSubject.onNext(
            ChangeSubscriptionViewModelAction.GoToLoginFromFenteno(
                paywallActionInfo = paywallActionInfo,
                pianoExperienceId = pianoExperienceId
            )
        )
    }

    @VisibleForTesting
    fun showMessage(@StringRes messageResId: Int) {
        actionSubject.onNext(
            ChangeSubscriptionViewModelAction.ShowMessage(messageResId)
        )
    }

    companion object
}
