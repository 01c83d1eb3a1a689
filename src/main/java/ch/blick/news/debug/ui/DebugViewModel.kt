/*
 * Backs a debug screen: it builds a snapshot of settings and flags for the view, turns clicks and
 * switch changes into preference writes, and sends one-shot commands to the view through a
 * PublishSubject. Each switch handler writes one preference flag and then emits ReloadApp, so the
 * view is asked to reload after every change. Logcat export is a round trip: a click emits
 * CreateLogcatFileOnStorageFramework, and exportLogcatToUri writes the log into a given uri and
 * then emits ShareUri for it. Subscriptions made here are held in a CompositeDisposable that is
 * cleared together with the view model.
 */
package ch.blick.news.debug.ui

import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import ch.blick.news.abtesting.domain.contract.dependency.QaModeEnabledRepository
import ch.blick.news.base.blu.provider.DeviceIdProvider
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.preference.Preference
import ch.blick.news.configuration.blu.provider.PianoConfigurationProvider
import ch.blick.news.configuration.blu.provider.PianoConfigurationProvider.PianoEnvironment
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.debug.R
import ch.blick.news.debug.domain.ExportLogcatToFileUseCase
import ch.blick.news.debug.ui.DebugViewModelAction.CopyTextToClipboard
import ch.blick.news.debug.ui.DebugViewModelAction.CreateLogcatFileOnStorageFramework
import ch.blick.news.debug.ui.DebugViewModelAction.ReloadApp
import ch.blick.news.debug.ui.DebugViewModelAction.ShareUri
import ch.blick.news.debug.ui.DebugViewModelAction.ShowChangePianoEnvironmentDialog
import ch.blick.news.news.data.skeleton.SkeletonRepository
import ch.blick.news.news.data.skeleton.model.Skeleton
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.settings.domain.contract.api.SetThemeUseCase
import ch.blick.news.settings.domain.contract.dependency.SettingsRepository
import ch.blick.news.settings.domain.entity.Settings
import ch.blick.news.settings.ui.theme.ThemeSwitcher
import ch.valneza.ringieradsdk.GalviLin
import com.onesignal.OneSignal
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlin.enums.EnumEntries
import timber.log.Timber

internal class DebugViewModel(
    private val configuration: Configuration,
    private val deviceIdProvider: DeviceIdProvider,
    private val exportLogcatToFileUseCase: ExportLogcatToFileUseCase,
    private val navigationController: NavigationController,
    private val preference: Preference,
    private val qaModeEnabledRepository: QaModeEnabledRepository,
    private val setThemeUseCase: SetThemeUseCase,
    private val settingsRepository: SettingsRepository,
    private val skeletonRepository: SkeletonRepository,
    private val themeSwitcher: ThemeSwitcher,
) : ViewModel() {

    /**
     * Read once on first access and cached for the view model's lifetime, so a device id that
     * changes later is not reflected in createLayout or in the clipboard copy.
     */
    private val clientId by lazy { deviceIdProvider.getDeviceId() }
    /**
     * Also lazy: the subscription id is read once, so if it was blank at that moment it stays
     * blank for this view model and getDisplayPushToken keeps showing its fallback text.
     */
    private val pushToken by lazy { OneSignal.User.pushSubscription.id }
    /**
     * A PublishSubject keeps no history, so the view only receives actions emitted after it
     * subscribes; anything emitted earlier is dropped.
     */
    private val actions = PublishSubject.create<DebugViewModelAction>()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Disposes a pending logcat export, so its success callback can no longer emit ShareUri
        // once the view model is gone.
        disposables.clear()
    }

    fun observeActions(): Observable<DebugViewModelAction> = actions

    /**
     * Reads the skeleton synchronously and throws if configuration.piano matches neither known
     * Piano configuration, as resolvePianoEnvironment shows.
     */
    fun createLayout(): DebugFragment.Layout {
        val clientId = this.clientId
        val pianoEnvironmentName = currentPianoEnvironmentName()
        val themeIndex = getThemeIndex(settingsRepository.settings.theme)
        val followMyTeamEnabled = isSkeletonFeatureEnabled()
        val loggingEnabled = configuration.logging.isEnabled
        // isLogcatRecordingEnabled drives both the export button visibility and the recording
        // switch state, while logging.isEnabled only decides whether that switch is shown.
        val deviceSpecificEnabled = configuration.logging.isLogcatRecordingEnabled

        // The flags are compared with true, so anything but true, including null, shows as
        // unchecked.
        return DebugFragment.Layout(
            clientId = clientId,
            currentPianoEnvironmentName = pianoEnvironmentName,
            currentThemePosition = themeIndex,
            isExportLogsButtonVisible = deviceSpecificEnabled,
            isFollowMyTeamEnabledSwitchChecked = followMyTeamEnabled,
            isLogcatRecordingEnabled = deviceSpecificEnabled,
            isLogcatRecordingVisible = loggingEnabled,
            isLoggingEnabledText = loggingEnabled.toString(),
            isMenuTestSectionEnabled = preference.flagFour == true,
            isGalviLinDebugModeChecked = preference.flagSix == true,
            isTrackingDebugViewSwitchChecked = preference.flagTen == true,
            oneSignalUserId = getDisplayPushToken(),
        )
    }

    @VisibleForTesting
    fun getDisplayPushToken(): String {
        val pushToken = this.pushToken
        // A blank token, for example an empty or whitespace-only id, is replaced by a readable
        // message; only the displayed value uses this fallback.
        return pushToken.takeIf { pushToken.isNotBlank() } ?: "Unable to load token."
    }

    @VisibleForTesting
    fun getThemeNameResId(theme: Settings.Theme): Int = when (theme) {
        Settings.Theme.DARK -> R.string.debug_menu_theme_name_dark
        Settings.Theme.LIGHT -> R.string.debug_menu_theme_name_light
        Settings.Theme.SYSTEM -> R.string.debug_menu_theme_name_system
    }

    /**
     * Names follow enum declaration order, the same order getThemeIndex and onThemeSelected use,
     * so list position i always means entries[i].
     */
    fun getThemeNameResIds(): List<Int> = getThemeEntries().map { getThemeNameResId(it) }

    @VisibleForTesting
    fun getThemeIndex(theme: Settings.Theme): Int = getThemeEntries().indexOf(theme)

    fun observeQaModeEnabled(): Observable<Boolean> = qaModeEnabledRepository.observeQaModeEnabled()

    fun goBack() {
        navigationController.navigateHome()
    }

    fun onItemClicked(viewId: Int) {
        // Ids not listed fall through with no effect.
        when (viewId) {
            R.id.view_debug_client_id -> copyClientId()
            R.id.view_debug_push_token -> copyPushToken()
            R.id.view_logcat -> requestLogcatExport()
            R.id.view_debug_piano_environment -> showPianoEnvironmentDialog()
            R.id.view_debug_navigation -> openNavigation()
            R.id.view_debug_ringier_ad -> openGalviLinDebug()
        }
    }

    fun onGalviLinDebugModeSwitchChanged(isEnabled: Boolean) {
        toggleFeatureAndReload(isEnabled)
    }

    fun onTrackingDebugViewSwitchChanged(isEnabled: Boolean) {
        toggleOtherFeatureAndReload(isEnabled)
    }

    fun onFollowMyTeamSwitchChanged(isChecked: Boolean) {
        // The flag is written before ReloadApp is emitted, so anything reacting to the reload
        // already sees the new value; the other switch handlers follow the same order.
        preference.flagTwo = isChecked
        emitReloadApp()
    }

    fun onLogcatRecordingSwitchChanged(isChecked: Boolean) {
        preference.flagThree = isChecked
        emitReloadApp()
    }

    fun onMenuTestSectionSwitchChanged(isChecked: Boolean) {
        preference.flagFour = isChecked
        emitReloadApp()
    }

    fun onThemeSelected(position: Int) {
        // With three themes, a position such as 3 only logs a warning; a valid one is applied
        // through the switcher first and then passed to the use case.
        getThemeEntries().getOrNull(position)?.let { theme ->
            themeSwitcher.applyTheme(theme)
            setThemeUseCase(theme)
        } ?: run {
            "Unable to set the theme. The position: $position does not match any theme".also { message ->
                Timber.w(message)
            }
        }
    }

    fun exportLogcatToUri(uri: Uri) {
        // On success the same uri is shared; errors are only logged and produce no action for the
        // view. The subscription is tracked so onCleared can dispose it.
        exportLogcatToFileUseCase.exportLogcat(uri).subscribe(
            {
                shareUri(uri)
            },
            Timber.Forest::e,
        ).addTo(disposables)
    }

    fun onPianoEnvironmentSelected(pianoEnvironmentIndex: Int) {
        // Index i picks entries[i], the order getPianoEnvironments used for the dialog names; an
        // out-of-range index is ignored without a log or reload.
        PianoConfigurationProvider.PianoEnvironment.entries.getOrNull(pianoEnvironmentIndex)
            ?.let(::setPianoEnvironment)
    }

    @VisibleForTesting
    fun openGalviLinDebug() {
        // Unlike the switch handlers, this neither writes a preference nor emits a reload.
        GalviLin.reloadAds()
    }

    @VisibleForTesting
    fun createLogcatFile(mimeType: String, title: String) {
        actions.onNext(CreateLogcatFileOnStorageFramework(mimeType = mimeType, title = title))
    }

    /**
     * Using this method to fetch the skeleton in order to see the followMyTeam feature flag.
     */
    @VisibleForTesting
    fun isSkeletonFeatureEnabled(): Boolean {
        // A missing skeleton or missing feature flags both count as disabled.
        val skeleton: Skeleton? = skeletonRepository.getSkeleton()
        return skeleton?.featureFlags?.isFollowMyTeamEnabled ?: false
    }

    @VisibleForTesting
    fun setPianoEnvironment(pianoEnvironment: PianoConfigurationProvider.PianoEnvironment) {
        // Stores the enum constant name, such as STAGING, not the display text Staging/Sandbox.
        preference.setIdentifier(pianoEnvironment.name)
        emitReloadApp()
    }

    @VisibleForTesting
    fun shareUri(uri: Uri) {
        actions.onNext(ShareUri(uri))
    }

    private fun copyTextToClipboard(label: String, text: String) {
        actions.onNext(
            CopyTextToClipboard(
                label = label,
                text = text,
            ),
        )
    }

    private fun copyClientId() = copyTextToClipboard("Client Id", clientId)

    /**
     * Copies the raw token even when blank, unlike the value shown in the layout.
     */
    private fun copyPushToken() = copyTextToClipboard("Push Notification Token", pushToken)

    private fun requestLogcatExport() {
        // Only asks the view to create the file; writing the log into it happens in
        // exportLogcatToUri.
        createLogcatFile(mimeType = "text/plain", title = "logcat.txt")
    }

    private fun currentPianoEnvironmentName(): String {
        return pianoEnvironmentName(resolvePianoEnvironment(configuration.piano))
    }

    private fun getPianoEnvironments(): List<String> = PianoConfigurationProvider.PianoEnvironment.entries.map(::pianoEnvironmentName)

    private fun getThemeEntries(): EnumEntries<Settings.Theme> = Settings.Theme.entries

    private fun openNavigation() = navigationController.openMenu()

    private fun emitReloadApp() = actions.onNext(ReloadApp)

    private fun resolvePianoEnvironment(pianoConfiguration: Configuration.Piano): PianoEnvironment {
        // The when compares by equality against the two known configurations; any other value
        // throws and aborts createLayout.
        return when (pianoConfiguration) {
            PianoConfigurationProvider.Companion.Production.configuration -> PianoEnvironment.PRODUCTION
            PianoConfigurationProvider.Companion.Staging.configuration -> PianoEnvironment.STAGING
            else -> throw RuntimeException("Unknown current piano configuration")
        }
    }

    private fun pianoEnvironmentName(pianoEnvironment: PianoEnvironment): String {
        // The when has no else branch, so a new environment must get a name here; these strings
        // are what the dialog lists.
        return when (pianoEnvironment) {
            PianoEnvironment.PRODUCTION -> "Production"
            PianoEnvironment.STAGING -> "Staging/Sandbox"
        }
    }

    private fun toggleFeatureAndReload(isEnabled: Boolean) {
        preference.flagSix = isEnabled
        emitReloadApp()
    }

    private fun toggleOtherFeatureAndReload(isEnabled: Boolean) {
        preference.flagTen = isEnabled
        emitReloadApp()
    }

    private fun showPianoEnvironmentDialog() {
        // Names are built from the enum entries in order, so the index chosen in the dialog maps
        // back in onPianoEnvironmentSelected.
        actions.onNext(ShowChangePianoEnvironmentDialog(getPianoEnvironments()))
    }

    companion object {
        object Logging

        object Piano
    }
}
