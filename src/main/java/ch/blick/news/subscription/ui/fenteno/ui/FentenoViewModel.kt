/*
 * Connects the Fenteno paywall SDK to the app. On construction it registers an event listener, a
 * paywall-action interceptor and a UI handler on the Fenteno singleton. Each paywall action passes
 * through handlePaywallAction. Purchase, restore and login depend on whether the user is logged
 * in, and the SDK's processAction callback may wait until the authenticator reports a login
 * result. SDK events go to the tracker, and checkout events carry the plans cached from
 * PresentationViewed. Navigation, close and alert outcomes become FentenoEvent emissions on a
 * subject the UI observes, while RxJava subscriptions are collected in one CompositeDisposable.
 */
package ch.blick.news.subscription.ui.fenteno.ui

import android.app.Activity
import android.view.View

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.subscription.domain.contracts.api.useCase.UpdateSubscriptionUseCase
import ch.blick.news.subscription.ui.contracts.api.authenticator.SubscriptionAuthenticator
import ch.blick.news.subscription.ui.extensions.isFullscreen
import ch.blick.news.subscription.ui.fenteno.authentication.FentenoAuthenticationEvent
import ch.blick.news.subscription.ui.fenteno.blu.mapper.PaywallActionParametersMapper
import ch.blick.news.subscription.ui.fenteno.entity.Presentation
import ch.blick.news.subscription.ui.fenteno.tracking.FentenoTracker
import ch.blick.news.userData.UserData

import io.fenteno.ext.EventListener
import io.fenteno.ext.PLYAlertMessage
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYPresentation
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationActionParameters
import io.fenteno.ext.PLYPresentationInfo
import io.fenteno.ext.PLYUIHandler
import io.fenteno.ext.Fenteno
import io.fenteno.models.PLYError
import io.fenteno.models.PLYEventPropertyPlan
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import org.koin.java.KoinJavaComponent

import timber.log.Timber

/**
 * Holds the dependencies for one paywall presentation. metadata and pianoExperienceId may be null
 * and are passed unchanged to every tracker call and to the LoginButtonClick event.
 */
internal class FentenoViewModel(
    private val metadata: Metadata?,
    private val paywallActionParametersMapper: PaywallActionParametersMapper,
    private val pianoExperienceId: String?,
    private val presentation: Presentation,
    private val subscriptionAuthenticator: SubscriptionAuthenticator,
    private val subscriptionRepository: SubscriptionRepository,
    private val updateSubscriptionsUseCase: UpdateSubscriptionUseCase,
    private val userRepository: UserData.Repository,
) {

    /**
     * Owns both the login-result subscriptions from requestLogin and the subscription-update calls
     * from updateSubscription.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * A PublishSubject does not replay, so any event emitted before the UI subscribes through
     * getEventSubject is lost to that subscriber.
     */
    private val eventSubject: Subject<FentenoEvent> = PublishSubject.create()

    /**
     * Null until the first PresentationViewed event or a setPurchasablePlans call, so checkout
     * tracking before then passes null as the cached plans.
     */
    private var purchasablePlans: List<PLYEventPropertyPlan>? = null

    /**
     * Resolved from Koin on first access, which happens on the first SDK event that is tracked.
     */
    private val tracker: FentenoTracker by KoinJavaComponent.inject(FentenoTracker::class.java)

    /**
     * The same listener instance is built once and handed to Fenteno in registerEventListener.
     */
    val eventListener: EventListener by lazy(this::createEventListener)

    /**
     * These register on the Fenteno singleton, so SDK callbacks go to whichever instance was
     * constructed last. Registering the listener here also forces the lazy eventListener to be
     * created during construction.
     */
    init {
        registerEventListener()
        registerPaywallActionsInterceptor()
        Fenteno.setUiHandler(createUiHandler())
    }

    /**
     * Exposed as a read-only Observable, so callers can listen but cannot push events into the
     * subject.
     */
    fun getEventSubject(): Observable<FentenoEvent> = eventSubject

    fun getPresentation(): PLYPresentation = presentation.presentation

    /**
     * Returns whatever was set last, whether by the PresentationViewed handler or by an outside
     * caller.
     */
    fun getPurchasablePlans(): List<PLYEventPropertyPlan>? = purchasablePlans

    /**
     * Availability is read directly from the presentation's isRestrict flag, with nothing else
     * checked.
     */
    fun isPresentationAvailable(): Boolean = presentation.isRestrict

    /**
     * A fullscreen presentation covers the page, so closing it leaves for home.
     */
    fun shouldNavigateHomeOnClose(): Boolean = presentation.displayMode == Presentation.DisplayMode.FULLSCREEN

    /**
     * Replaces any earlier plans, and passing null clears them.
     */
    fun setPurchasablePlans(purchasablePlans: List<PLYEventPropertyPlan>?) {
        this.purchasablePlans = purchasablePlans
    }

    /**
     * Public, unlike the other emitters, so the view can report its own close button. Each
     * FentenoEvent carries this view model as its source.
     */
    fun emitCloseButtonClick() {
        eventSubject.onNext(FentenoEvent.CloseButtonClick(this))
    }

    private fun emitInvalidStoreVersion() {
        eventSubject.onNext(FentenoEvent.InvalidStoreVersion(this))
    }

    private fun emitNoSubscriptionToRestore() {
        eventSubject.onNext(FentenoEvent.NoSubscriptionToRestore(this))
    }

    private fun emitSubscriptionAlreadyPurchased() {
        eventSubject.onNext(FentenoEvent.SubscriptionAlreadyPurchased(this))
    }

    /**
     * Handles a purchase, restore or login that needs the user to log in first. The SDK's
     * processAction is not called here. It is called later from onAuthenticationResult, once the
     * authenticator emits.
     */
    @VisibleForTesting
    internal fun requestLogin(
        action: PLYPresentationAction,
        presentationInfo: PLYPresentationInfo?,
        processAction: (Boolean) -> Unit,
    ) {
        // The subscription is set up before LoginButtonClick is emitted, so a result produced in
        // reaction to that event is not missed. firstElement takes one result and then ends, and
        // an error is only logged.
        subscriptionAuthenticator.observeEvents()
            .firstElement()
            .subscribe(
                { event ->
                    onAuthenticationResult(processAction, action, event)
                },
                { failure ->
                    Timber.e(failure)
                }
            ).addTo(disposables)
        // The paywall info is mapped from presentationInfo, which may be null, and is sent
        // together with the piano experience id.
        eventSubject.onNext(
            FentenoEvent.LoginButtonClick(
                paywallActionInfo = paywallActionParametersMapper.toPaywallActionInfo(
                    info = presentationInfo
                ),
                pianoExperienceId = pianoExperienceId,
                this
            )
        )
    }

    private fun registerEventListener() {
        Fenteno.setEventListener(eventListener)
    }

    /**
     * Every paywall action the SDK wants to perform is routed through handlePaywallAction, which
     * decides whether processAction runs, with what value, and when.
     */
    private fun registerPaywallActionsInterceptor() {
        Fenteno.setPaywallActionsInterceptor { info, action, parameters, processAction ->
            handlePaywallAction(
                presentationInfo = info,
                paywallAction = action,
                parameters = parameters,
                processAction = processAction
            )
        }
    }

    /**
     * Calling processAction(true) lets the SDK carry out the action. For NAVIGATE, processAction
     * is never called, and the URL is handed to the UI instead. For example, a CLOSE on a
     * presentation that is not fullscreen calls nothing and emits nothing.
     */
    private fun handlePaywallAction(
        presentationInfo: PLYPresentationInfo?,
        paywallAction: PLYPresentationAction,
        parameters: PLYPresentationActionParameters,
        processAction: (Boolean) -> Unit,
    ) {
        when (paywallAction) {
            PLYPresentationAction.LOGIN,
            PLYPresentationAction.PURCHASE,
            PLYPresentationAction.RESTORE -> processLoginActions(
                action = paywallAction,
                presentationInfo = presentationInfo,
                processAction = processAction
            )

            PLYPresentationAction.NAVIGATE -> {
                // When the URL is null, the action is only logged. No event is emitted and
                // processAction is not called.
                val url = parameters.url?.toString()
                if (url == null) {
                    Timber.d("URL is NULL")
                } else {
                    eventSubject.onNext(FentenoEvent.NavigateClick(url, this))
                }
            }

            // When presentation.isFullscreen is false, the close is neither allowed nor reported
            // through this path.
            PLYPresentationAction.CLOSE -> if (presentation.isFullscreen) {
                processAction(true)
            }

            // OPEN_PLACEMENT, OPEN_PRESENTATION and every action not matched above are allowed to
            // proceed unchanged.
            PLYPresentationAction.OPEN_PLACEMENT,
            PLYPresentationAction.OPEN_PRESENTATION -> processAction(true)

            else -> processAction(true)
        }
    }

    /**
     * If the user is logged in, PURCHASE and RESTORE proceed at once; otherwise they wait for a
     * login. LOGIN asks for a login only when the user is logged out. If the user is already
     * logged in, LOGIN just logs a message and processAction is not called.
     */
    private fun processLoginActions(
        action: PLYPresentationAction,
        presentationInfo: PLYPresentationInfo?,
        processAction: (Boolean) -> Unit,
    ) {
        when(action) {
            PLYPresentationAction.PURCHASE,
            PLYPresentationAction.RESTORE -> {
                if (userRepository.isLoggedIn()) {
                    processAction(true)
                } else {
                    requestLogin(
                        action = action,
                        presentationInfo = presentationInfo,
                        processAction = processAction
                    )
                }
            }
            PLYPresentationAction.LOGIN -> {
                if (!userRepository.isLoggedIn()) {
                    requestLogin(
                        action = action,
                        presentationInfo = presentationInfo,
                        processAction = processAction
                    )
                } else {
                    Timber.d("Can not login the user from Fenteno because user is already logged in")
                }
            }
            else -> {}
        }
    }

    /**
     * The SDK callback stored by requestLogin is completed here. LoginFailed cancels the action
     * with false, and LoginSuccess hands it on to checkPurchaseAllowed.
     */
    private fun onAuthenticationResult(
        processAction: (Boolean) -> Unit,
        action: PLYPresentationAction,
        event: FentenoAuthenticationEvent,
    ) {
        when (event) {
            FentenoAuthenticationEvent.LoginFailed -> {
                processAction(false)
            }

            FentenoAuthenticationEvent.LoginSuccess -> {
                checkPurchaseAllowed(action = action, processAction = processAction)
            }
        }
    }

    /**
     * After a successful login, PURCHASE and RESTORE go ahead only if the repository no longer
     * requires authentication. For example, if authenticationRequired() returns true,
     * processAction(false) is called and the purchase is blocked. A LOGIN action always proceeds
     * with true.
     */
    private fun checkPurchaseAllowed(action: PLYPresentationAction, processAction: (Boolean) -> Unit) {
        when(action) {
            PLYPresentationAction.PURCHASE, PLYPresentationAction.RESTORE -> { processAction(subscriptionRepository.authenticationRequired().not()) }
            else -> processAction(true)
        }
    }

    /**
     * The update runs in the background, and its outcome is only logged, with nothing reported
     * back to the UI.
     */
    private fun updateSubscription() {
        updateSubscriptionsUseCase.invoke()
            .subscribe(
                {
                    Timber.d("Subscription successfully updated")
                },
                { error ->
                    Timber.e(error)
                }
            )
            .addTo(disposables)
    }

    /**
     * Maps each SDK event type to one tracker call. The checkout-related events also carry the
     * plans cached in purchasablePlans, and any other event type is ignored.
     */
    private fun createEventListener(): EventListener {
        return object : EventListener {
            override fun onEvent(event: PLYEvent) {
                when (event) {
                    is PLYEvent.InAppPurchasing -> {
                        tracker.trackStartCheckout(
                            metadata = metadata,
                            cachedPurchasablePlans = getPurchasablePlans(),
                            pianoExperienceId = pianoExperienceId,
                            fentenoEvent = event
                        )
                    }
                    is PLYEvent.InAppPurchased -> {
                        tracker.trackPurchaseSuccess(
                            metadata = metadata,
                            cachedPurchasablePlans = getPurchasablePlans(),
                            pianoExperienceId = pianoExperienceId,
                            fentenoEvent = event
                        )
                    }
                    is PLYEvent.InAppPurchaseFailed -> {
                        // A payment cancelled by the user is not tracked as a checkout error here.
                        if (event.error !is PLYError.PaymentCancelled) {
                            tracker.trackCheckoutError(
                                metadata = metadata,
                                cachedPurchasablePlans = getPurchasablePlans(),
                                pianoExperienceId = pianoExperienceId,
                                fentenoEvent = event
                            )
                        }
                    }
                    is PLYEvent.LinkOpened -> {
                        tracker.trackPianoClick(
                            metadata = metadata,
                            pianoExperienceId = pianoExperienceId,
                            fentenoEvent = event
                        )
                    }
                    is PLYEvent.LoginTapped -> {
                        tracker.trackPianoClick(
                            metadata = metadata,
                            pianoExperienceId = pianoExperienceId,
                            fentenoEvent = event
                        )
                    }
                    is PLYEvent.PresentationViewed -> {
                        // The plans are cached before tracking, so that later checkout events from
                        // the same presentation include them.
                        setPurchasablePlans(event.properties.purchasablePlans)
                        tracker.trackPianoShow(
                            metadata = metadata,
                            pianoExperienceId = pianoExperienceId,
                            fentenoEvent = event
                        )
                    }
                    is PLYEvent.PurchaseCancelled -> {
                        tracker.trackCheckoutClose(
                            metadata = metadata,
                            cachedPurchasablePlans = getPurchasablePlans(),
                            pianoExperienceId = pianoExperienceId,
                            fentenoEvent = event
                        )
                    }
                    is PLYEvent.PurchaseTapped -> {
                        tracker.trackPianoClickOffer(
                            metadata = metadata,
                            cachedPurchasablePlans = getPurchasablePlans(),
                            pianoExperienceId = pianoExperienceId,
                            fentenoEvent = event
                        )
                    }
                    is PLYEvent.ReceiptFailed -> {
                        tracker.trackCheckoutError(
                            metadata = metadata,
                            cachedPurchasablePlans = getPurchasablePlans(),
                            pianoExperienceId = pianoExperienceId,
                            fentenoEvent = event
                        )
                    }
                    is PLYEvent.ReceiptValidated -> {
                        tracker.trackCheckoutSuccess(
                            metadata = metadata,
                            cachedPurchasablePlans = getPurchasablePlans(),
                            pianoExperienceId = pianoExperienceId,
                            fentenoEvent = event
                        )

                        // Once the receipt is validated, the subscription state is refreshed
                        // through the use case, after the success has been tracked.
                        updateSubscription()
                    }
                    is PLYEvent.RestoreTapped -> {
                        tracker.trackPianoClick(
                            metadata = metadata,
                            pianoExperienceId = pianoExperienceId,
                            fentenoEvent = event
                        )
                    }
                    is PLYEvent.RestoreFailed -> {
                        tracker.trackCheckoutError(
                            metadata = metadata,
                            cachedPurchasablePlans = getPurchasablePlans(),
                            pianoExperienceId = pianoExperienceId,
                            fentenoEvent = event
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Only InAppError alerts whose error is one of the three checked types become UI events. Every
     * other alert produces nothing here, and proceed is left to the SDK side.
     */
    private fun createUiHandler(): PLYUIHandler {
        return object : PLYUIHandler {
            override fun onAlert(alertMessage: PLYAlertMessage, fentenoView: View, activity: Activity?, proceed: () -> Unit) {
                when {
                    isInvalidStoreVersion(alertMessage) -> emitInvalidStoreVersion()

                    isNoProductsToRestore(alertMessage) -> emitNoSubscriptionToRestore()

                    isAlreadyPremium(alertMessage) -> emitSubscriptionAlreadyPurchased()
                }
            }
        }
    }

    /**
     * Both conditions must hold: the alert must be an InAppError, and its error must be
     * InvalidStoreVersion.
     */
    @VisibleForTesting
    internal fun isInvalidStoreVersion(alertMessage: PLYAlertMessage) =
        alertMessage is PLYAlertMessage.InAppError && alertMessage.error is PLYError.InvalidStoreVersion

    /**
     * Matches only an InAppError whose error is NoProductsToRestore, which the UI handler turns
     * into NoSubscriptionToRestore.
     */
    @VisibleForTesting
    internal fun isNoProductsToRestore(alertMessage: PLYAlertMessage) =
        alertMessage is PLYAlertMessage.InAppError && alertMessage.error is PLYError.NoProductsToRestore

    /**
     * Matches only an InAppError whose error is AlreadyPremium, which the UI handler turns into
     * SubscriptionAlreadyPurchased.
     */
    @VisibleForTesting
    internal fun isAlreadyPremium(alertMessage: PLYAlertMessage) =
        alertMessage is PLYAlertMessage.InAppError && alertMessage.error is PLYError.AlreadyPremium
}
