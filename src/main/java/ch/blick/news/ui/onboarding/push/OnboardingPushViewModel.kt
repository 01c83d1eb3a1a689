/*
 * Holds the state and decisions of the onboarding push-notification screen and reports results to
 * the view through the actions stream. Active tags start from the configuration's onboarding
 * default and are overwritten by each tags-changed event on the shared event subject. Pressing
 * enable emits a permission request only if permission is missing and at least one tag is active;
 * otherwise it saves the tags and emits completion. After a request, the view must call
 * onPermissionResult, which tracks the result, saves the tags and completes the screen. The
 * rationale state pushed in by the view feeds the derived settings and permission streams.
 */
package ch.blick.news.ui.onboarding.push

import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.base.blu.checker.PermissionChecker
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.pushNotifications.domain.contract.dependency.PushNotificationsTagRepository
import ch.blick.news.pushNotifications.domain.entity.filterEnabledTags
import ch.blick.news.pushNotifications.ui.PushNotificationUiEvent
import ch.blick.news.pushNotifications.ui.TagsChangedUiEvent
import ch.blick.news.pushNotifications.ui.contract.api.PushNotificationsPermissionTracker
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.androidx.scope.ScopeViewModel
import timber.log.Timber

/**
 * ViewModel to handle the Onboarding Push screen logic
 */
class OnboardingPushViewModel(
    private val computationScheduler: Scheduler,
    configuration: Configuration,
    eventSubject: Subject<Event>,
    private val permissionChecker: PermissionChecker,
    private val pushNotificationsTagRepository: PushNotificationsTagRepository,
    private val pushNotificationsTracker: PushNotificationsPermissionTracker,
) : ScopeViewModel() {

    /**
     * Plain negation of the checker's isPushNotificationPermissionRequired flag, read fresh on
     * each access.
     */
    val isPermissionDenied: Boolean
        get() = !permissionChecker.isPushNotificationPermissionRequired

    /**
     * Negates the settings stream, which itself negates the rationale stream, so it carries the
     * rationale value: rationale true gives settings false, then granted true. The lazy keeps one
     * stream instance for all readers.
     */
    private val permissionGrantedLazy = lazy { shouldLaunchPushSettings().map { !it }.distinctUntilChanged() }
    val permissionGranted: Observable<Boolean> get() = permissionGrantedLazy.value
    /**
     * BehaviorSubject replays the latest rationale value to new subscribers, but emits nothing
     * until updateRationaleState is first called.
     */
    private val rationaleSubjectLazy = lazy { BehaviorSubject.create<Boolean>() }
    private val rationaleSubject get() = rationaleSubjectLazy.value
    // We need that value not only in onEnablePushClicked(), but also in subscribeToTagEvents()
    var activeTags: Set<String>
        private set

    /**
     * Holds the tag-event subscription made in init until onCloseScope disposes it.
     */
    private val disposables = CompositeDisposable()

    //Internal outputs
    private val actionsSubject: Subject<OnboardingPushViewModelAction> = PublishSubject.create()
    /**
     * Read-only view of a PublishSubject, so an action emitted while nothing is subscribed is
     * dropped and not replayed later.
     */
    val actions: Observable<OnboardingPushViewModelAction> get() = actionsSubject

    init {
        activeTags = configuration.onboarding.pushNotificationActiveTagsDefault

        subscribeToTagEvents(
            events = eventSubject.ofType(PushNotificationUiEvent::class.java),
        )
            .addTo(disposables)
    }

    /**
     * After this, tag events no longer update activeTags.
     */
    override fun onCloseScope() {
        disposables.dispose()
    }

    // Emits true while the permission rationale should not be shown
    fun shouldLaunchPushSettings(): Observable<Boolean> {
        return shouldShowRequestPermissionUi()
            .map { !it }
            .distinctUntilChanged()
    }

    fun shouldShowRequestPermissionUi(): Observable<Boolean> {
        return rationaleSubject
            .distinctUntilChanged()
    }

    fun updateRationaleState(shouldShowPushNotificationsRationaleUi: Boolean) {
        rationaleSubject.onNext(shouldShowPushNotificationsRationaleUi)
    }

    /**
     * Dispatches on the clicked view id; any other id is ignored.
     */
    fun onButtonClick(resId: Int) {
        when (resId) {
            R.id.enable -> onEnablePushClicked()
            R.id.skip -> completeScreen()
            else -> Unit
        }
    }

    private fun onEnablePushClicked() {
        val pushNotificationTags = activeTags

        // With one active tag and no permission, a request is emitted and saving waits for
        // onPermissionResult. With an empty set, the empty set is saved and the screen completes
        // without asking.
        if (shouldRequestPermission(pushNotificationTags)) {
            requestPushPermission()
        } else {
            saveTags(pushNotificationTags)
            notifyScreenCompleted()
        }
    }

    /**
     * Granted or denied, the same active tags are saved and the screen completes.
     */
    fun onPermissionResult(isGranted: Boolean) {
        val tags = activeTags

        trackPermissionRequest(tags, isGranted)

        saveTags(tags)
        notifyScreenCompleted()
    }

    fun onSettingsClicked() {
        goToSystemSettings()
    }

    @VisibleForTesting
    fun goToSystemSettings() {
        actionsSubject.onNext(OnboardingPushViewModelAction.GoToPushNotificationsSystemSettings)
    }

    @VisibleForTesting
    fun needsPermissionRequest(
        activePushNotificationTags: Set<String>,
        isPushNotificationsPermissionGranted: Boolean,
    ): Boolean {
        // Example: permission missing and tags {x} gives true; permission granted, or no tags,
        // gives false.
        return !isPushNotificationsPermissionGranted && activePushNotificationTags.isNotEmpty()
    }

    @VisibleForTesting
    fun subscribeToTagEvents(events: Observable<PushNotificationUiEvent>): Disposable {
        // Filters to tags-changed events and reduces each tag map to its enabled tag names. An
        // error is logged via Timber and ends the stream, so later events no longer update
        // activeTags.
        return events
            .observeOn(computationScheduler)
            .ofType(TagsChangedUiEvent::class.java)
            .map { it.tagsMap.filterEnabledTags() }
            .subscribe({ activeTags = it }, Timber::e)
    }

    @VisibleForTesting
    fun trackPermissionRequest(
        activePushNotificationTags: Set<String>,
        isGranted: Boolean,
    ) {
        // Reports the request as made through the native prompt, with null as the third argument.
        pushNotificationsTracker.trackPermissionRequest(
            activePushNotificationTags,
            isGranted,
            null,
            PushNotificationsPermissionTracker.RequestPushPermissionMethod.NATIVE_PROMPT,
        )
    }

    @VisibleForTesting
    fun notifyScreenCompleted() {
        actionsSubject.onNext(OnboardingPushViewModelAction.NotifyScreenCompleted)
    }

    @VisibleForTesting
    fun saveTags(activePushNotificationTags: Set<String>) {
        // Sends the whole active set to the repository, including an empty set.
        pushNotificationsTagRepository.replaceTags(activePushNotificationTags)
    }

    @VisibleForTesting
    fun requestPushPermission() {
        actionsSubject.onNext(OnboardingPushViewModelAction.RequestForPushNotificationPermission)
    }

    private fun completeScreen() {
        notifyScreenCompleted()
    }

    /**
     * Reads the checker at click time, so the current grant state decides the branch.
     */
    private fun shouldRequestPermission(pushNotificationTags: Set<String>) =
        needsPermissionRequest(
            pushNotificationTags,
            permissionChecker.isNotificationPermissionGranted,
        )
}
