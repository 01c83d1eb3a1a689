/*
 * Keeps push-notification tags in step with the settings screen and drives the
 * notification-permission flow. Tag-change events from the shared event subject are saved to the
 * repository, and the view is told to ask for permission when one arrives without permission
 * granted. The view reports permission results through onPermissionUpdated or
 * refreshPermissionState, which feed two behavior subjects, and it reads the granted and toggle
 * streams built from the rationale subject. onTagsScreenShown should come before
 * saveTagsIfChanged, so the saved tag snapshot is taken before it is compared, and it also
 * restores the event subscriptions that saveTagsIfChanged clears.
 */
package ch.blick.news.settings.ui.pushNotifications

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.checker.PermissionChecker
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.pushNotifications.domain.contract.dependency.PushNotificationsTagRepository
import ch.blick.news.pushNotifications.ui.PushNotificationUiEvent
import ch.blick.news.pushNotifications.ui.TagsChangedUiEvent
import ch.blick.news.pushNotifications.ui.contract.api.PushNotificationsPermissionTracker
import ch.blick.news.settings.ui.pushNotifications.blu.provider.SettingsPushNotificationsMetadataProvider
import ch.blick.news.settings.ui.pushNotifications.tracking.SettingsPushNotificationsTracker
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.androidx.scope.ScopeViewModel
import timber.log.Timber

internal class SettingsPushNotificationsViewModel(
    computationScheduler: Scheduler,
    eventSubject: Subject<Event>,
    private val navigationController: NavigationController,
    private val permissionChecker: PermissionChecker,
    private val pushNotificationsTagRepository: PushNotificationsTagRepository,
    private val settingsPushNotificationsTracker: SettingsPushNotificationsTracker,
    private val settingsPushNotificationsMetadataProvider: SettingsPushNotificationsMetadataProvider
) : ScopeViewModel() {

    /**
     * The private delegated property would get a JVM getter named getActions, clashing with the
     * public getActions(), so the getter is renamed.
     */
    @get:JvmName("actionsDelegate")
    private val actions: Subject<SettingsPushNotificationsViewModelAction> by lazy {
        PublishSubject.create<SettingsPushNotificationsViewModelAction>()
    }

    private val disposables = CompositeDisposable()

    /**
     * Shared by init and onTagsScreenShown, so a resubscription listens to the same source.
     */
    private val eventsStream: Observable<PushNotificationUiEvent> = eventSubject
        .ofType(PushNotificationUiEvent::class.java)
        .subscribeOn(computationScheduler)

    /**
     * Resolved on the first tracking call and reused for every later one.
     */
    private val metadata: Metadata by lazy { settingsPushNotificationsMetadataProvider.metadata }

    /**
     * Snapshot taken by onTagsScreenShown; it stays empty until then, so saveTagsIfChanged called
     * earlier compares the repository against an empty set.
     */
    private var activeTags = emptySet<String>()

    /**
     * The checker is read only when the subject is first touched, by setGranted or by
     * isPushPermissionGranted.
     */
    private val grantedSubject: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.createDefault(permissionChecker.isNotificationPermissionGranted)
    }
    /**
     * Has no default, so getRationaleStream and both streams derived from it emit nothing until
     * setRationaleVisible is first called.
     */
    private val rationaleSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.create<Boolean>() }

    /**
     * Built from the rationale value, not from grantedSubject: rationale true gives granted false,
     * and the toggle stream then gives true.
     */
    private val grantedStream: Lazy<Observable<Boolean>> = lazy {
        getRationaleStream()
            .map { !it }
            .distinctUntilChanged()
    }
    private val toggleStream: Lazy<Observable<Boolean>> = lazy {
        getGrantedStream()
            .map { !it }
            .distinctUntilChanged()
    }

    init {
        // Stays active until the scope closes or saveTagsIfChanged clears disposables. It is
        // re-created by onTagsScreenShown after that.
        subscribeToEvents(eventsStream)
            .addTo(disposables)
    }

    override fun onCloseScope() {
        // It's time to unsubscribe from everything
        disposables.dispose()
    }

    @VisibleForTesting
    fun subscribeToEvents(events: Observable<PushNotificationUiEvent>): Disposable {
        // Both pipelines go into one composite, so the caller disposes them together.
        val disposable = CompositeDisposable()

        // Each event is compared with the one just before it and the first always passes. With 2
        // active tags before, an event with 1 is dropped, while 2 or 3 pass on to the permission
        // check.
        events
            .ofType(TagsChangedUiEvent::class.java)
            // An event with fewer active tags than the previous one counts as unchanged
            .distinctUntilChanged { old, new ->
                old.tagsMap.values.filter { it }.size > new.tagsMap.values.filter { it }.size
            }
            .filter { !isPushPermissionGranted() }
            .subscribe(
                { requestPushPermission() },
                Timber::e
            )
            .addTo(disposable)

        // Runs for every tag event, including those the first pipeline drops, so each change is
        // saved whatever the permission state.
        events
            .ofType(TagsChangedUiEvent::class.java)
            .map { it.tagsMap }
            .subscribe(
                this::updateTags,
                Timber::e
            )
            .addTo(disposable)
        return disposable
    }

    @VisibleForTesting
    fun trackActiveTags(activePushNotificationTags: Set<String>) =
        settingsPushNotificationsTracker.trackConfigurationSaved(activePushNotificationTags, metadata)

    @VisibleForTesting
    fun trackPermissionRequest(activePushNotificationTags: Set<String>, isGranted: Boolean) {
        settingsPushNotificationsTracker.trackPermissionRequest(
            activePushNotificationTags,
            isGranted,
            metadata,
            PushNotificationsPermissionTracker.RequestPushPermissionMethod.NATIVE_PROMPT
        )
    }

    @VisibleForTesting
    fun updateTags(tagsActiveMap: Map<String, Boolean>) = pushNotificationsTagRepository.addTags(tagsActiveMap)

    fun getActions(): Observable<SettingsPushNotificationsViewModelAction> = actions

    fun loadActiveTags(): Set<String> = pushNotificationsTagRepository.getTags()

    fun getGrantedStream(): Observable<Boolean> = grantedStream.value

    fun getToggleStream(): Observable<Boolean> = toggleStream.value

    /**
     * Notify the view that the user should be sent to the system settings for this app.
     */
    @VisibleForTesting
    fun goToAppSystemSettings() {
        actions.onNext(SettingsPushNotificationsViewModelAction.GoToAppSystemSettings)
    }

    /**
     * Rationale stream without repeated values.
     */
    fun getRationaleStream(): Observable<Boolean> =
        rationaleSubject
            .distinctUntilChanged()

    /**
     * Update permission state from the view layer.
     */
    fun onPermissionUpdated(
        isGranted: Boolean,
        shouldShowRequestPushNotificationsPermissionRationale: Boolean
    ) {
        setGranted(isGranted)
        setRationaleVisible(shouldShowRequestPushNotificationsPermissionRationale)
        // The repository tags are read after the subjects are updated, and the request is recorded
        // as a native prompt.
        trackPermissionRequest(loadActiveTags(), isGranted)
    }

    /**
     * Triggered when user clicks the "Settings" button.
     */
    fun onSettingsClicked() {
        goToAppSystemSettings()
    }

    /**
     * Triggered when user clicks back button.
     */
    fun onBackClicked() {
        navigationController.navigateHome()
    }

    fun onTagsScreenShown() {
        activeTags = loadActiveTags()
        // After init or an earlier call the size is 1, so this only resubscribes after
        // saveTagsIfChanged has cleared the container and never doubles the subscriptions.
        if (disposables.size() == 0) subscribeToEvents(eventsStream).addTo(disposables)
        // Reads the repository again instead of reusing activeTags from two lines up.
        settingsPushNotificationsTracker.trackCockpitPage(loadActiveTags(), metadata)
    }

    fun saveTagsIfChanged() {
        // Set comparison ignores order, so only a difference in which tags are active records a
        // saved configuration.
        if (activeTags != loadActiveTags()) trackActiveTags(loadActiveTags())
        // Clearing disposes the event subscriptions made in init. Later tag events are then
        // neither saved nor trigger a permission request until onTagsScreenShown subscribes again.
        disposables.clear()
    }

    /**
     * Refresh permission state and push it to the stream.
     */
    fun refreshPermissionState(shouldShowPushNotificationsRationaleUi: Boolean) {
        // The granted value comes from the checker itself, while the rationale flag is supplied by
        // the caller.
        setGranted(permissionChecker.isNotificationPermissionGranted)
        setRationaleVisible(shouldShowPushNotificationsRationaleUi)
    }

    /**
     * Notify the view that a push permission request should be displayed.
     */
    @VisibleForTesting
    fun requestPushPermission() {
        actions.onNext(SettingsPushNotificationsViewModelAction.RequestPushNotificationsPermission)
    }

    /**
     * Emit a new granted value, storing it as a behavior subject so that it can be used by the
     * event logic.
     */
    @VisibleForTesting
    fun setGranted(isGranted: Boolean) {
        grantedSubject.onNext(isGranted)
    }

    @VisibleForTesting
    fun setRationaleVisible(shouldShowRationaleUi: Boolean) {
        rationaleSubject.onNext(shouldShowRationaleUi)
    }

    /**
     * The subject starts with the checker value, and the comparison with true also treats a
     * missing value as not granted.
     */
    private fun isPushPermissionGranted(): Boolean = grantedSubject.value == true
}
