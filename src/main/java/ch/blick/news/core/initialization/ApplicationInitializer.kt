/*
 * Runs app-wide setup that needs no UI, synchronously and in a fixed order. initialize calls each
 * injected initializer in turn, then the static Debugging and LiveActivity setup. It applies the
 * theme stored in the settings repository and enables WebView contents debugging only for debug
 * builds. An exception thrown by any step stops every step after it.
 */
package ch.blick.news.core.initialization

import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.core.logging.LoggingInitializer
import ch.blick.news.core.rx.RxInitializer
import ch.blick.news.debugging.Debugging
import ch.blick.news.liveActivity.LiveActivity
import ch.blick.news.news.piano.initialization.PianoInitializer
import ch.blick.news.settings.domain.contract.dependency.SettingsRepository
import ch.blick.news.settings.ui.theme.ThemeSwitcher
import ch.blick.news.subscription.ui.contracts.api.initializer.SubscriptionInitializer
import ch.blick.news.widgets.core.initialization.DebugInitializer
import ch.blick.news.widgets.core.initialization.WidgetInitializer
import timber.log.Timber

class ApplicationInitializer(
    private val configuration: Configuration,
    private val debugInitializer: DebugInitializer,
    private val loggingInitializer: LoggingInitializer,
    private val oneSignalInitializer: OneSignalInitializer,
    private val pianoInitializer: PianoInitializer,
    private val rxInitializer: RxInitializer,
    private val settingsRepository: SettingsRepository,
    private val subscriptionInitializer: SubscriptionInitializer,
    private val themeSwitcher: ThemeSwitcher,
    private val widgetInitializer: WidgetInitializer
) {

    fun initialize() {
        loggingInitializer.setUpLogging()
        rxInitializer.initialize()
        oneSignalInitializer.initialize()
        pianoInitializer.initialize()
        subscriptionInitializer.initialize()
        debugInitializer.applyDebugDefaults()
        Debugging.initPerformance()

        widgetInitializer.initialize()
        LiveActivity.initialize()

        applyTheme()
        // The value is the build's debug flag, so a release build passes false and turns WebView
        // contents debugging off.
        setWebContentsDebugging(isEnabled = configuration.build.isDebug)

        Timber.i("Application initialized")
    }

    @VisibleForTesting
    fun setWebContentsDebugging(isEnabled: Boolean) {
        WebView.setWebContentsDebuggingEnabled(isEnabled)
    }

    @VisibleForTesting
    fun applyTheme() {
        themeSwitcher.applyTheme(settingsRepository.theme)
    }
}
