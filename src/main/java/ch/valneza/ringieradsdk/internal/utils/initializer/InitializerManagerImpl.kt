/*
 * Sets up the three ad SDKs in a fixed order: WebView and AdMob first, then Xandr, then Prebid
 * configuration posted to the main thread. Ready listeners are kept in one set and fire only when
 * Xandr reports itself initialized. That happens either at once, if Xandr was already set up, or
 * from Xandr's success callback. AdMob and Prebid completion results are only logged and never
 * reach listeners. A listener must be added before initialize is called, because adding one does
 * not replay a notification that has already fired.
 */
package ch.valneza.ringieradsdk.internal.utils.initializer

import android.app.Application
import android.content.Context
import android.webkit.WebView
import ch.valneza.ringieradsdk.internal.extensions.forEachSnapshot
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.async.AsyncManager
import com.appnexus.opensdk.XandrAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import org.prebid.mobile.Host
import org.prebid.mobile.LogUtil
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.TargetingParams
import org.prebid.mobile.api.data.InitializationStatus as PrebidInitializationStatus
import org.prebid.mobile.rendering.sdk.SdkInitializer
import org.prebid.mobile.rendering.sdk.UserConsentUtils

internal class InitializerManagerImpl constructor(
    private val context: Context,
    private val asyncManager: AsyncManager,
) : InitializerManager {

    override fun initialize(
        xandrMemberId: Int,
        prebidServerUrl: String,
        prebidTestMode: Boolean
    ) {
        // The WebView data directory suffix has to be set before any SDK may create a WebView in
        // this process, so this step runs first.
        initWebViewAndAdmob()
        initXandr(xandrMemberId)
        initPrebid(
            prebidServerUrl = prebidServerUrl,
            prebidTestMode = prebidTestMode
        )
    }

    private fun initWebViewAndAdmob() {
        // Android rejects WebView use from more than one process sharing a data directory, so
        // secondary processes get their own suffix. Application.getProcessName needs API 28.
        val processName = Application.getProcessName()
        if (context.packageName != processName) {
            WebView.setDataDirectorySuffix(processName)
        }

        // Skips a second MobileAds.initialize when the status check reports READY; any other
        // result starts initialization.
        if (isAdmobReady().not()) {
            MobileAds.initialize(context) { initStatus -> initStatus.logAdmobStatus() }
        }
    }

    private fun isAdmobReady(): Boolean {
        // The return inside the lambda exits isAdmobReady directly. getOrElse therefore supplies
        // false only when an exception is thrown. A null status, null map or missing key compares
        // unequal to READY and also gives false.
        return runCatching {
            val isReady =
                MobileAds.getInitializationStatus()
                    ?.adapterStatusMap
                    ?.get(MobileAds::class.java.getName())
                    ?.initializationState == AdapterStatus.State.READY

            return isReady
        }.getOrElse { false }
    }

    /**
     * The result of runCatching is returned, and only exceptions caught by it are logged here.
     */
    private fun initPrebid(
        prebidServerUrl: String,
        prebidTestMode: Boolean
    ) = kotlin.runCatching {
        asyncManager.runOnMainThread {
            configurePrebid(
                prebidTestMode = prebidTestMode,
                prebidServerUrl = prebidServerUrl,
                initializerManager = this@InitializerManagerImpl
            )
        }
    }.onFailure {
        Logger.logErrorWithTag(TAG, "Prebid initialization Error: ${it.localizedMessage}")
    }

    private fun initXandr(memberId: Int) {
        // If Xandr is already initialized, listeners are notified synchronously during initialize
        // and no new Xandr init is started.
        if (XandrAd.isInitialised()) {
            notifyReadyListeners()
            return
        }

        // The completion lambda routes to onXandrInitialized with this instance.
        XandrAd.init(
            memberId,
            context,
            false,
            false
        ) { isSuccess -> onXandrInitialized(this, isSuccess) }
    }

    /**
     * Adding the same listener twice keeps a single entry, so it is notified once per
     * notification.
     */
    private val initReadyListeners: MutableSet<InitializerManager.OnInitReadyListener> = mutableSetOf()

    override fun addOnInitReadyListener(listener: InitializerManager.OnInitReadyListener) {
        initReadyListeners.add(listener)
    }

    private fun notifyReadyListeners() {
        // Rechecks Xandr's state, so a call made before Xandr is ready notifies nobody.
        if (XandrAd.isInitialised()) {
            initReadyListeners.forEachSnapshot(this) { listener -> notifyListenerAction(listener) }
        }
    }

    override fun removeOnInitReadyListener(listener: InitializerManager.OnInitReadyListener) {
        initReadyListeners.remove(listener)
    }

    /**
     * Writes a fixed debug message and checks no SDK state itself.
     */
    override fun logInitSuccess() {
        Logger.logDebug(
            "Acme Ad SDK initialized successfully\n" +
                "Acme SDK version: 0.9.111\n" +
                "Xandr SDK version: 9.1.0\n" +
                "Admob SDK version: 23.3.0\n" +
                "Admob and Xandr will be initialized after successful configuration loading"
        )
    }

    private companion object {

        private const val TAG = "InitializerManager"

        private fun notifyListenerAction(listener: InitializerManager.OnInitReadyListener) {
            listener.onInitReady()
        }

        /**
         * On failure nothing is logged and no listener is notified.
         */
        private fun onXandrInitialized(impl: InitializerManagerImpl, isSuccess: Boolean) {
            if (isSuccess) {
                Logger.logInfo("InitializerManager: Xandr SDK initializing finished successfully")
                impl.notifyReadyListeners()
            }
        }

        private fun InitializationStatus.logAdmobStatus() {
            // Logs one line per adapter; states other than READY and NOT_READY are ignored.
            adapterStatusMap.forEach {
                when (val status = it.value.initializationState) {
                    AdapterStatus.State.READY -> {
                        Logger.logInfo("InitializerManager: Admob SDK initializing finished successfully")
                    }

                    AdapterStatus.State.NOT_READY -> {
                        Logger.logInfo(
                            "InitializerManager: Admob SDK initializing finished with problem: " +
                                "${status.name}, description: ${it.value.description}"
                        )
                    }

                    else -> Unit
                }
            }

        }

        private fun configurePrebid(
            prebidTestMode: Boolean,
            prebidServerUrl: String,
            initializerManager: InitializerManagerImpl
        ) {
            // Debug mode follows prebidTestMode, and the server account id is fixed.
            PrebidMobile.setPbsDebug(prebidTestMode)
            PrebidMobile.setPrebidServerAccountId("ringier")
            val host = Host.createCustomHost(prebidServerUrl)
            // An unparsable server URL leaves the host unset, but initialization still continues
            // below.
            if (host == null) {
                LogUtil.error("PrebidMobile", "setPrebidServerHost: Can't set null.")
            } else {
                PrebidMobile.setPrebidServerHost(host)
            }

            Logger.logDebugWithTag(
                TAG,
                "Start init prebid sdk with serverUrl: $prebidServerUrl\n" +
                    "Prebid test mode: $prebidTestMode"
            )

            // The completion status is only logged; no listener depends on it.
            SdkInitializer.init(
                initializerManager.context
            ) { status -> status.logPrebidStatus() }
        }


        private fun PrebidInitializationStatus.logPrebidStatus() {
            when (this) {
                // A success status is logged at debug level; the failure and server-warning
                // statuses below are logged as errors with their description.
                PrebidInitializationStatus.SUCCEEDED -> {
                    Logger.logDebugWithTag(
                        TAG,
                        "Prebid init status succeeded"
                    )
                }

                PrebidInitializationStatus.FAILED -> {
                    Logger.logErrorWithTag(
                        TAG,
                        "Prebid init status failed: $description"
                    )
                }

                PrebidInitializationStatus.SERVER_STATUS_WARNING -> {
                    Logger.logErrorWithTag(
                        TAG,
                        "Prebid init status serverStatusWarning: $description"
                    )
                }
            }

            TargetingParams.isSubjectToGDPR()
            UserConsentUtils.tryToGetSubjectToGdpr()
        }

    }
}
