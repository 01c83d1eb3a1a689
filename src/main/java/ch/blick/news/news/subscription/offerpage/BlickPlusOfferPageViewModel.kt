/*
 * View model for the offer page. It loads a Fenteno presentation for the offer URL and keeps the
 * latest one for the view. It turns controller actions and abo-shop dialog clicks into one-shot
 * view actions or navigation. It closes the screen once a non-default subscription shows up.
 * Nothing is wired until startObserving runs. onCloseScope tears down every subscription and the
 * controller.
 */
package ch.blick.news.news.subscription.offerpage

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
import ch.blick.news.news.subscription.offerpage.blu.provider.BlickPlusOfferPageMetadataProvider
import ch.blick.news.subscription.domain.checker.extensions.isDefault
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.subscription.ui.contracts.api.ui.FentenoPresentationProvider
import ch.blick.news.subscription.ui.fenteno.FentenoPresentation
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo
import ch.blick.news.subscription.ui.fenteno.entity.Presentation
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.androidx.scope.ScopeViewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class BlickPlusOfferPageViewModel(
    blickPlusOfferPageMetadataProvider: BlickPlusOfferPageMetadataProvider,
    private val configuration: NewsConfiguration,
    private val eventSubject: Subject<Event>,
    private val navigationController: NavigationController,
    private val fentenoPresentationProvider: FentenoPresentationProvider,
    private val subscriptionRepository: SubscriptionRepository,
    private val urlProvider: UrlProvider,
) : ScopeViewModel() {

    /**
     * Computed once on first access. The same instance is then attached to every presentation and
     * every link opened from this screen.
     */
    val metadata: Metadata by lazy {
        blickPlusOfferPageMetadataProvider.getMetadata()
    }

    /**
     * A PublishSubject does not replay, so an action emitted while no view is subscribed is lost.
     */
    private val actionSubject: Subject<BlickPlusOfferPageViewModelAction> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    /**
     * Resolved lazily through Koin with the shared event subject, metadata provider and navigation
     * controller. Events it raises therefore travel on the same bus this view model listens to.
     */
    private val fentenoController: FentenoController by inject {
        parametersOf(
            eventSubject,
            blickPlusOfferPageMetadataProvider,
            navigationController,
        )
    }

    /**
     * Holds the latest presentation, so a view that subscribes later receives it right away.
     * currentPresentation stays null until the first successful load.
     */
    private val presentationSubject = BehaviorSubject.create<FentenoPresentation>()

    val viewModelActions: Observable<BlickPlusOfferPageViewModelAction>
        get() = actionSubject

    val currentPresentation: FentenoPresentation?
        get() = presentationSubject.value

    val presentations: Observable<FentenoPresentation> get() = presentationSubject

    /**
     * Runs when the Koin scope closes. It stops the dialog, controller, subscription and load
     * streams before releasing the controller.
     */
    override fun onCloseScope() {
        disposables.dispose()
        fentenoController.dispose()
    }

    //region Actions handling
    fun postUiEvent(uiEvent: UiEvent) = eventSubject.onNext(uiEvent)

    fun onBackPressed() = navigateBack()

    fun startObserving() {
        // A non-empty composite means the streams are already wired. A repeated call, for example
        // from a recreated view, returns without subscribing twice or reloading.
        if (disposables.size() > 0) {
            Timber.d("No need to perform any other action since we have already the subscriptions")
            return
        }

        // Listeners are attached first. The presentation load, pending navigation and controller
        // start follow afterwards.
        eventSubject.ofType(AboShopDialogEvent::class.java).let {
            subscribeToPositiveClicks(it).addTo(disposables)
        }
        subscribeToControllerActions(fentenoController.getActions()).addTo(disposables)
        subscribeToSubscriptions().addTo(disposables)

        loadOfferPresentation()
        navigationController.performPendingNavigation()
        fentenoController.subscribe()
    }
    //endregion

    //region User Actions
    @VisibleForTesting
    internal fun navigateBack() {
        // Back always leads home instead of popping to a previous screen.
        navigationController.navigateHome()
    }
    //endregion

    //region Other
    @VisibleForTesting
    internal fun loadOfferPresentation() {
        // A failed load is only logged, so presentations emits nothing and currentPresentation
        // keeps its previous value.
        fentenoPresentationProvider
            .getPresentation(offerUrl, OFFER_TEMPLATE_ID)
            .subscribe(::showFentenoPresentation, Timber::e)
            .addTo(disposables)
    }

    @VisibleForTesting
    internal fun openLink(link: Link) {
        // The link is opened with this screen's metadata attached.
        navigationController.goToLink(link = link, metadata = metadata)
    }

    @VisibleForTesting
    internal fun openBlickPlusUrl() = openLink(configuration.url.aboShopUrl.toLink())
    //endregion

    @VisibleForTesting
    internal fun showAboShopDialog() = actionSubject.onNext(BlickPlusOfferPageViewModelAction.ShowAboShopDialog)

    private fun showFentenoPresentation(presentation: Presentation) {
        // Each presentation is tagged with the page metadata and the fixed "EXOFFERPAGE"
        // identifier.
        presentationSubject.onNext(FentenoPresentation(metadata, "EXOFFERPAGE", presentation))
    }

    @VisibleForTesting
    internal fun emitLoginAction(paywallActionInfo: PaywallActionInfo, pianoExperienceId: String?) =
        actionSubject.onNext(BlickPlusOfferPageViewModelAction.GoToLoginFromFenteno(paywallActionInfo, pianoExperienceId))

    @VisibleForTesting
    internal fun handleFentenoControllerAction(action: FentenoControllerAction) {
        // Each controller action maps to one view action. Close is deliberately ignored here.
        when (action) {
            is FentenoControllerAction.GoToLogin -> emitLoginAction(action.paywallActionInfo, action.pianoExperienceId)
            is FentenoControllerAction.ShowMessage -> showMessage(action.messageResId)
            FentenoControllerAction.Close -> Unit
            is FentenoControllerAction.ShowAboShopDialog -> showAboShopDialog()
        }
    }

    @VisibleForTesting
    internal fun showMessage(@StringRes messageResId: Int) =
        actionSubject.onNext(BlickPlusOfferPageViewModelAction.ShowMessage(messageResId))

    /**
     * Rebuilt on every access from the fixed path, for example when loadOfferPresentation runs.
     */
    @get:VisibleForTesting
    internal val offerUrl: String
        get() = urlProvider.getBlickPageHttpUrl("/blickplus/abos").toString()

    //region Disposables helper methods
    @VisibleForTesting
    internal fun subscribeToPositiveClicks(events: Observable<AboShopDialogEvent>): Disposable =
        events.ofType(AboShopDialogEvent.PositiveButtonClick::class.java)
            .subscribe({ openBlickPlusUrl() }, Timber::e)

    /**
     * An error is logged, and under Rx rules it ends this subscription, so later controller
     * actions are no longer handled.
     */
    @VisibleForTesting
    internal fun subscribeToControllerActions(actions: Observable<FentenoControllerAction>): Disposable =
        actions.subscribe(::handleFentenoControllerAction, Timber::e)

    // Closes the screen as soon as the user owns a non-default subscription
    @VisibleForTesting
    internal fun subscribeToSubscriptions(): Disposable =
        subscriptionRepository
            .observeSubscription()
            .filter { it.isPresent }
            .map { it.value!! }
            .filter { !it.isDefault() }
            .subscribe({
                // The cause is recorded before navigating, so code reacting to the navigation can
                // read why the screen closed.
                closeScreenCause = CloseScreenCause.USER_HAS_SUBSCRIPTION
                navigateBack()
            }, Timber::e)

    //endregion

    var closeScreenCause: CloseScreenCause? = null
        /**
         * Written only by the subscription stream. It stays null when the screen closes any other
         * way.
         */
        private set

    /**
     * The only reason recorded so far.
     */
    enum class CloseScreenCause {
        USER_HAS_SUBSCRIPTION
    }

    companion object {
        /**
         * Template id sent along with the offer URL when the presentation is requested.
         */
        private const val OFFER_TEMPLATE_ID = "offer_page"
    }
}
