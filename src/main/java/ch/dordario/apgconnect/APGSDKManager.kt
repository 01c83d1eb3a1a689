package ch.dordario.apgconnect

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.webkit.WebView

import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ProcessLifecycleOwner

import ch.dordario.apgconnect.ad.AdManager
import ch.dordario.apgconnect.ad.KeywordsManager
import ch.dordario.apgconnect.ad.OptOutMethod
import ch.dordario.apgconnect.events.EventType
import ch.dordario.apgconnect.location.LocationManager
import ch.dordario.apgconnect.networking.EventPayload
import ch.dordario.apgconnect.networking.ServerInformationApp
import ch.dordario.apgconnect.networking.ServerInformationDevice
import ch.dordario.apgconnect.storage.OptOutStore
import ch.dordario.apgconnect.utils.APGLog
import ch.dordario.apgconnect.utils.functional.Function

import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.UUID

import kotlin.Unit

import org.json.JSONObject

/**
 * The static instance holds only the Application, which lives as long as the process.
 */
@SuppressLint("StaticFieldLeak")
class APGSDKManager private constructor(private val mApplication: Application, token: String?, languageCode: String?, optOutMethod: OptOutMethod) {

    /**
     * Filled only during construction. After that it is read on the SDK looper thread, in
     * registration order.
     */
    private val managers = mutableListOf<IManagerLifecycle>()
    @VisibleForTesting internal val test_mSessionManager: SessionManager?
    private val mLooper: Looper
    private var mSessionManager: SessionManager? = null

    init {

        @Suppress("LeakingThis")
        test_mSessionManager = mSessionManager

        // The !! throws NullPointerException if no value can be read. An empty value means no ID
        // is stored yet.
        val fileContent = ServerInformationApp.readAppInstanceId(mApplication)!!

        // noBackupFilesDir is excluded from backup. A stored ID without the marker file, as after
        // a restore, is therefore replaced with a fresh one.
        if (fileContent.isEmpty()) { // no app instance ID stored yet
            setupAppInstanceID(mApplication)
        } else if(!getBackupFile(mApplication).exists()) { // marker file in the no-backup directory is missing
            setupAppInstanceID(mApplication)
        }

        // The opt-out method is stored before any manager is created or started.
        OptOutStore.setOptOutMethod(optOutMethod, mApplication)

        aPIToken = token
        val applicationContext = mApplication.applicationContext
        // start() must come before .looper, because HandlerThread returns a null looper until the
        // thread is alive.
        val localLooper = test_Lopper ?: HandlerThread("APGconnect Thread")
        localLooper.start()
        mLooper = localLooper.looper
        // The session manager is registered first, so every posted pass reaches it before the
        // location and keyword managers.
        mSessionManager = SessionManager(applicationContext, mLooper, languageCode)
        registerManager(mSessionManager!!)

        APGLog.debug(APGLog.Category.SYSTEM, "Initialize")

        // location manager
        registerManager(test_LocationManager ?: LocationManager(applicationContext, mLooper))

        // ad keywords manager
        registerManager(test_KeywordsManager ?: KeywordsManager(applicationContext, mLooper))

        //start our managers!
        runOnManagers(object : IManagerRunnable {
            // Posted to the looper, so starting happens after the constructor returns. Managers
            // that are already running are not started again.
            override fun runOnManager(manager: IManagerLifecycle) {
                if (!manager.isRunning()) {
                    manager.start()
                }
            }
        })

    }

    /**
     * Keywords, session id and token are captured now. The ad id is added later in the callback,
     * and the script runs only then.
     */
    private fun _updateWebview(webView: WebView?) {
        if (webView == null) {
            return
        }
        val map = HashMap<String, Any?>()

        // add custom json key value pairs
        map["apg_keywords"] = AdManager(mApplication).keywords
        map["session_id"] = sessionId
        map["token"] = aPIToken
        getAdvertisingIdentifier(mApplication, object : APGSDKManager.IAdvertisingIdentifierCallback {
            override fun onAdvertisingIdentifierReceived(advertisingIdentifier: String?) {
                if (webView != null) {
                    map["ad_id"] = advertisingIdentifier
                    val script = "window.__APGconnect__callback(" + JSONObject(map) + ");"
                    APGLog.debug(APGLog.Category.UI, "calling: window.__APGconnect__callback")
                    // This runs on whichever thread delivers the callback: the main thread from
                    // onPostExecute, or the caller's thread when no token is set.
                    webView.evaluateJavascript(script) { value ->
                        APGLog.debug(APGLog.Category.UI, "RETURNED $value")
                    }
                }
            }
        })
    }

    @RequiresApi
    private fun getBackupFile(context: Context) : File {
        // The constant starts with "/", so this yields noBackupFilesDir/apgFirstInstallation.
        val filePath = context.noBackupFilesDir.path + APG_FIRST_INSTALLATION_FILENAME
        return File(filePath)
    }

    /**
     * Every manager is stopped, and nothing in this class restarts them afterwards.
     */
    private fun onPermissionChanged() {
        runOnManagers(object : IManagerRunnable {
            override fun runOnManager(manager: IManagerLifecycle) {
                manager.stop()
            }
        })
    }

    private fun registerManager(manager: IManagerLifecycle) {
        APGLog.debug(APGLog.Category.SYSTEM, "register: " + manager.javaClass.simpleName)
        managers.add(manager)
    }

    private fun runOnManagers(caller: IManagerRunnable) {
        // When the test hook is set, it replaces the whole dispatch and caller is never run.
        if (test_runOnManagersReplace != null) {
            test_runOnManagersReplace!!.apply(Unit)
            APGLog.warn(APGLog.Category.SYSTEM, "WARNING: test runOnManagers is USED - never use this on production env")
            return
        }
        // Each call creates a new Handler, but all passes run one after another on the single SDK
        // looper.
        Handler(mLooper).post {
            for (lifecycle in managers) {
                caller.runOnManager(lifecycle)
            }
        }
    }

    /**
     * A new random ID overwrites any stored value. The preferences write is asynchronous, and the
     * marker is created afterwards.
     */
    private fun setupAppInstanceID(context: Context) {
        val appInstanceID = UUID.randomUUID().toString()
        ServerInformationApp.getPreferences(context).edit().putString("APG_APP_INSTANCE_ID", appInstanceID).apply()
        setupBackupFile(context)
    }

    @RequiresApi
    private fun setupBackupFile(context: Context) {
        val backupFile : File = getBackupFile(context)
        try {
            // If the file already exists, this returns false without error. An IOException is only
            // logged, so with the marker missing the next launch issues a new ID again.
            backupFile.createNewFile()
        } catch (e : IOException) {
            e.printStackTrace()
            Log.e("APG Backup File", "Unable to create file in no-backup directory", e)
        }
    }

    private fun setupLifecycleManagement() {
        // This is called only once, directly after the instance is created in initialize.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleListener.create(this, ProcessLifecycleOwner.get().lifecycle.currentState))
    }

    interface IManagerRunnable {
        fun runOnManager(manager: IManagerLifecycle)
    }

    interface IAdvertisingIdentifierCallback {
        fun onAdvertisingIdentifierReceived(advertisingIdentifier: String?)
    }

    fun onEnterBackground() {
        APGLog.debug(APGLog.Category.SYSTEM, "Enter Background")
        // While this is true, accessors return null instead of throwing when the SDK is not set
        // up.
        isInBackground = true
        runOnManagers(object : IManagerRunnable {
            override fun runOnManager(manager: IManagerLifecycle) {
                manager.pause()
            }
        })
    }

    fun onEnterForeground() {
        isInBackground = false
        APGLog.debug(APGLog.Category.SYSTEM, "Enter Foreground")
        runOnManagers(object : IManagerRunnable {
            override fun runOnManager(manager: IManagerLifecycle) {
                manager.resume()
            }
        })
    }

    companion object {

        /**
         * Session token of the session manager.
         *
         * @return the session token, or null if the SDK has not been set up while the app is in the background
         */
        val sessionId: String?
            get() {
                return instanceOrThrow?.mSessionManager?.sessionToken
            }

        /**
         * Client id of the session manager.
         *
         * @return the client id, or null if the SDK has not been set up while the app is in the background
         */
        val sessionStartTimestamp: String?
            get() {
                return instanceOrThrow?.mSessionManager?.getClientId()
            }

        /**
         * Language code of the session manager.
         *
         * @return the language code, or null if the SDK has not been set up while the app is in the background
         */
        val sessionUserId: String?
            get() {
                return instanceOrThrow?.mSessionManager?.getLanguageCode()
            }

        /**
         * The session manager of the SDK instance.
         *
         * @return the session manager, or null if the SDK has not been set up while the app is in the background
         */
        internal val sessionManager: SessionManager?
            get() {
                return instanceOrThrow?.mSessionManager
            }

        /**
         * This throws only when there is no instance and the app is in the foreground.
         * isInBackground starts as true, so before any foreground event the accessors return null
         * instead of throwing.
         */
        private val instanceOrThrow: APGSDKManager?
            get() {
                if (instance == null && !isInBackground) {
                    throwNotInitialized()
                    return null
                }
                return instance
            }

        private var isInBackground = true

        //static instance
        private var instance: APGSDKManager? = null

        private var test_LocationManager: LocationManager? = null
        private var test_KeywordsManager: KeywordsManager? = null
        private var test_Lopper: HandlerThread? = null
        private var test_runOnManagersReplace: Function<Unit, Unit>? = null

        private const val APG_FIRST_INSTALLATION_FILENAME = "/apgFirstInstallation"

        /**
         * Used to get the API token.
         *
         * @return the API token
         */
        var aPIToken: String? = null
            private set

        /**
         * Notifies all managers that permissions have changed.
         */
        fun notifyPermissionChanged() {
            // This does nothing if the SDK is not set up and the app is in the background.
            instanceOrThrow?.onPermissionChanged()
        }

        /**
         * Hands the event to the session manager; does nothing if the SDK is not set up and the app
         * is in the background.
         */
        @JvmStatic
        fun sendEvent(type: EventType, eventPayload: EventPayload?) {
            instanceOrThrow?.mSessionManager?.sendEvent(type, eventPayload)
        }

        /**
         * Sets up the SDK once. Throws if the token is null or empty.
         *
         * @param token API token
         * @param application the application instance
         * @param languageCode language code passed to the session manager
         * @param optOutMethod defines the method how a user can opt out the collection of user data
         */
        @Synchronized
        fun initialize(token: String?, application: Application, languageCode: String?, optOutMethod: OptOutMethod) {
            // A null or empty token throws RuntimeException, even when an instance already exists.
            if (token == null || token.isEmpty()) {
                throwNotInitialized()
                return
            }
            // Only the first valid call creates the instance. Later calls with a different token,
            // language or opt-out method are ignored.
            if (instance == null) {
                instance = APGSDKManager(application, token, languageCode, optOutMethod)
                instance!!.setupLifecycleManagement()
            }
        }

        fun getAdvertisingIdentifier(context: Context?, callback: IAdvertisingIdentifierCallback) {
            // Before initialize, the callback fires synchronously with a placeholder ID instead of
            // a real one.
            if (aPIToken == null) {
                APGLog.debug(APGLog.Category.SYSTEM, "Warning: Token not initialized while already calling getAdvertisingIdentifier wont return a usable result.")
                callback.onAdvertisingIdentifierReceived("00000000-0000-0000-0000-000000000000")
                return
            }
            // The lookup runs on a background thread, and the callback is delivered on the main
            // thread. A null context throws in doInBackground.
            object : AsyncTask<Void?, Void?, String?>() {
                override fun doInBackground(vararg params: Void?): String? {
                    val device = ServerInformationDevice(context!!)
                    return device.ad_id
                }

                override fun onPostExecute(s: String?) {
                    callback.onAdvertisingIdentifierReceived(s)
                }
            }.execute()
        }

        private fun throwNotInitialized() {
            APGLog.error(APGLog.Category.SYSTEM, "You need to setup the APGSDKManager first!")
            // The error is logged before throwing, so it also appears in the APG log.
            throw RuntimeException("You need to setup the APGSDKManager first!")
        }
    }

    @Synchronized
    @VisibleForTesting
    internal fun test_getManagers(): List<IManagerLifecycle> {
        // This returns the live list, not a copy.
        return managers
    }

    @VisibleForTesting
    internal fun test_isInBackground(): Boolean {
        return isInBackground
    }
}
