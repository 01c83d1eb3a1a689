package ch.blick.news

import android.app.Application
import android.content.IntentFilter
import android.webkit.WebView
import androidx.core.content.ContextCompat
import ch.blick.news.core.cmp.CmpConsentUpdateBroadcastReceiver
import ch.blick.news.core.initialization.ApplicationInitializer
import ch.blick.news.di.createAppModule
import ch.blick.news.di.createOverridesModule
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

/**
 * Custom application class.
 *
 * This is instantiated before any other class when the process for your application/package is created.
 */
class BlickApplication : Application() {

    /**
     * Resolved lazily on first access, so Koin must already be started when startInitializer runs.
     */
    @get:JvmName("initializerDelegate")
    private val initializer: ApplicationInitializer by inject()

    private fun getInitializer(): ApplicationInitializer {
        return initializer
    }

    private fun startInitializer() {
        getInitializer().initialize()
    }

    private fun registerConsentReceiver() {
        // Register broadcast receiver in code.
        val receiver = get<CmpConsentUpdateBroadcastReceiver>()
        // Only broadcasts whose action matches this string exactly reach the receiver.
        val filter = IntentFilter("OTConsentUpdated")
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; only this app can deliver to
        // the receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

    }

    private fun configureWebViewDataDirectory() {
        // Enable multiple processes to use the web view capabilities on the device
        // by giving every process other than the main one its own data directory.

        val processName = getProcessName()

        if (processName != packageName) {
            // Android refuses a suffix once this process has used a WebView, so this step precedes
            // the initializer.
            WebView.setDataDirectorySuffix(processName)
        }

    }

    private fun initKoin(): KoinApplication {
        return startKoin {
            androidContext(this@BlickApplication)
            modules(createAppModule(), createOverridesModule())
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first: the injected initializer and the receiver lookup both resolve from this
        // Koin context.
        initKoin()
        configureWebViewDataDirectory()
        startInitializer()
        registerConsentReceiver()
    }
}
