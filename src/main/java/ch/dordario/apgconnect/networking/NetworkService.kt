/*
 * Runs queued SDK network requests in the background. Each intent names a call type and may carry
 * an event payload, and onHandleWork dispatches on that type. Before dispatching,
 * initializeStaticFields must run, because it resolves the server URL and the logging flag from
 * manifest metadata, and getNetworkMethods reads both when it first builds the Retrofit client.
 * That client adds the API token and no-cache headers to every request and is cached per instance.
 * Successful initialize and keyword responses are persisted through ServerResponse.save. A
 * successful initialize also triggers a broadcast and an ad call, and a GPS response triggers a
 * keywords call.
 */
package ch.dordario.apgconnect.networking

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.annotation.IntDef
import androidx.core.app.CallbackSaveJobIntentService
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ch.blick.news.base.configuration.BackendUrl
import ch.dordario.apgconnect.APGSDKManager
import ch.dordario.apgconnect.ad.KeywordsManager
import ch.dordario.apgconnect.storage.ConfigurationStore
import ch.dordario.apgconnect.storage.ConfigurationTypeHelper
import ch.dordario.apgconnect.utils.APGLog
import ch.dordario.apgconnect.utils.NetworkHelper

import com.google.gson.GsonBuilder

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Acts as a job intent service and as its own Retrofit callback: onResponse saves successful
 * bodies or logs the error body, and onFailure only logs.
 */
class NetworkService : CallbackSaveJobIntentService(), Callback<ServerResponse> {

    /**
     * Lint-time check that Int parameters marked NetworkCall take one of the five type constants;
     * SOURCE retention keeps nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(INITIALIZE, KEYWORDS, SESSION, GPS, SEPARATE_KEYWORDS)
    annotation class NetworkCall

    companion object {
        /**
         * Read from the NETWORK_CALL_TYPE extra, which defaults to 0, so an intent without that
         * extra is handled as INITIALIZE.
         */
        const val INITIALIZE = 0
        const val KEYWORDS = 1
        const val SESSION = 2
        const val GPS = 3
        const val SEPARATE_KEYWORDS = 4

        /**
         * Boolean manifest metadata; when it is true, the staging server is used instead of the
         * production URL.
         */
        private const val META_KEY_STAGE = "apgconnect-stage"
        private const val SERVER_PRODUCTION = "https://event-service.sdk.example/sdk/v2/"
        private const val SERVER_STAGE = "https://event-service-staging.sdk.example/sdk/v2/"

        /**
         * Shared by every instance in the process; once it holds a non-empty value it is never
         * recomputed, so metadata is read at most once per process on success.
         */
        private var sBaseServerURL: String? = null
        /**
         * Set together with the URL in initializeStaticFields and read when the HTTP client is
         * built, so it only affects clients built after that method has run.
         */
        private var sUseLogging = false

        const val NETWORK_CALL_TYPE = "networkCallType"

        const val NETWORK_CALL_EVENT_PAYLOAD = "networkCallEventPayload"

        /**
         * Log label only; any other value, for example 7, yields "UNKNOWN".
         */
        fun typeName(@NetworkCall type: Int): String {
            return when (type) {
                INITIALIZE -> "INITIALIZE"
                KEYWORDS -> "KEYWORDS"
                SESSION -> "SESSION"
                GPS -> "GPS"
                SEPARATE_KEYWORDS -> "SEPARATE_KEYWORDS"

                else -> "UNKNOWN"
            }
        }
    }

    /**
     * Milliseconds used when no keyword configuration is stored, giving one keywords call at about
     * 0.5 s and another at about 2 s.
     */
    private val defaultDelays = arrayOf(500, 2000)

    private var mContext: Context? = null
    private var configurationStore: ConfigurationStore? = null
    private var mBaseServerInformation: ServerInformation? = null
    private var mNetworkMethods: INetworkMethods? = null

    /*Getter methods*/

    private val baseServerInformation: ServerInformation
        get() {
            // Built lazily from the current context on first access, then reused for every call
            // this instance makes.
            if (mBaseServerInformation == null) {
                mBaseServerInformation = ServerInformation(context)
            }

            return mBaseServerInformation as ServerInformation
        }

    val context: Context?
        get() {
            // Cached on first access; later calls return the same application context.
            if (mContext == null) {
                mContext = applicationContext
            }

            return mContext
        }

    /**
     * Synchronized because keyword coroutines on IO threads and onHandleWork on the worker thread
     * can both reach it. If the token is empty, nothing is built and null is returned, so a later
     * call tries again. Once built, the client is kept even if the token changes.
     */
    @Synchronized
    internal fun getNetworkMethods(): INetworkMethods? {
        if (mNetworkMethods == null) {
            if (!TextUtils.isEmpty(APGSDKManager.aPIToken)) {
                val httpClientBuilder = OkHttpClient.Builder()
                        .addInterceptor(Interceptor { chain ->
                            try {
                                // The token is read when each request runs, not when the client is
                                // built.
                                val original = chain.request()
                                val requestBuilder = original.newBuilder()
                                        .header("Authorization", "Token " + APGSDKManager.aPIToken)
                                        .method(original.method, original.body)
                                val request = requestBuilder.build()
                                return@Interceptor chain.proceed(request)
                            }
                            catch (e: Exception){
                                // Turns any exception from the chain, such as a failed connection,
                                // into a synthetic 503 response with body "{}". Retrofit then
                                // delivers it to onResponse as an unsuccessful response instead of
                                // calling onFailure.
                                return@Interceptor okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(503).body("{}".toResponseBody(null)).message("NO INTERNET CONNECTION").build()
                            }
                        })
                        .addInterceptor(Interceptor { chain ->
                            try {
                                // Runs inside the first interceptor, so its own synthetic 503
                                // reaches the auth interceptor as an ordinary response.
                                val original = chain.request()
                                val requestBuilder = original.newBuilder()
                                        .header("Cache-Control", "no-cache")
                                        .method(original.method, original.body)
                                val request = requestBuilder.build()
                                return@Interceptor chain.proceed(request)
                            }
                            catch (e: Exception){
                                return@Interceptor  okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(503).body("{}".toResponseBody(null)).message("NO INTERNET CONNECTION").build()
                            }
                        })
                        .cache(null)

                if (sUseLogging) {
                    val loggingInterceptor = HttpLoggingInterceptor()
                    loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                    // BODY level prints full requests and responses to the log, but the token
                    // header is masked.
                    loggingInterceptor.redactHeader("Authorization")
                    httpClientBuilder.addInterceptor(loggingInterceptor)
                }

                val gsonBuilder = GsonBuilder()
                // Lenient parsing accepts JSON that the strict reader would reject.
                gsonBuilder.setLenient()
                val gson = gsonBuilder.create()

                val client = httpClientBuilder.build()

                val retrofit = Retrofit.Builder()
                        .baseUrl(sBaseServerURL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(client)
                        .build()

                mNetworkMethods = retrofit.create(INetworkMethods::class.java)

            }
        }

        return mNetworkMethods
    }

    /*Response handling methods*/

    fun handleResponse(serverResponse: ServerResponse?) {
        // Throws NullPointerException on a null response, for example a successful response
        // without a body or a keyword call made while getNetworkMethods returns null. Callers
        // catch it: onResponse logs "Unexpected Response", and the coroutines pass it to
        // onFailureImpl.
        serverResponse!!.save(context)
    }

    /**
     * Makes a single immediate keywords request, unlike handleUpdateKeywordsCall, which schedules
     * one request per delay.
     */
    private fun handleSeparateUpdateKeywordsCall(@NetworkCall type: Int) {
        APGLog.debug(APGLog.Category.NETWORKING, "API " + typeName(type))

        try {
            // The coroutine runs in a fresh scope not tied to the service, so it can outlive
            // onHandleWork. The outer try only covers launching; errors inside are caught by the
            // inner try.
            CoroutineScope(Dispatchers.IO).launch {
                // A missing context, app instance id or session user id ends the coroutine
                // silently, with no request and no log.
                val context = context ?: return@launch
                val applicationId = ServerInformationApp.readAppInstanceId(context)
                        ?: return@launch
                val userId = APGSDKManager.sessionUserId ?: return@launch

                try {
                    val response = getNetworkMethods()?.updateKeywords(applicationId, userId)
                    handleResponse(response)
                } catch (e: Exception) {
                    onFailureImpl(e)
                }
            }
        } catch (e: Exception) {
            onFailureImpl(e)
        }
    }

    private fun handleUpdateKeywordsCall(@NetworkCall type: Int) {
        APGLog.debug(APGLog.Category.NETWORKING, "API " + typeName(type) + " call x3 - incr. delay")

        try {
            //Schedule a series of Update Keywords calls, one per configured delay.
            val key = ConfigurationTypeHelper.getKey(3)
            // Stored delays replace defaultDelays.
            val keywordConfiguration = configurationStore?.loadConfiguration(key, KeywordConfiguration::class.java)
            val delays = keywordConfiguration?.delays ?: defaultDelays
            // All timers are posted in the same loop, so delays are offsets from now, not
            // cumulative. For example, [500, 2000] fires at 0.5 s and 2 s, not at 0.5 s and 2.5 s.
            for (delay in delays) {
                // postDelayed needs a looper; the main looper keeps the timers alive after this
                // work item returns.
                Handler(Looper.getMainLooper()).postDelayed({
                    CoroutineScope(Dispatchers.IO).launch {
                        // Ids are read again when each timer fires, so a user id set after
                        // scheduling is still picked up.
                        val context = context ?: return@launch
                        val applicationId = ServerInformationApp.readAppInstanceId(context)
                                ?: return@launch
                        val userId = APGSDKManager.sessionUserId ?: return@launch

                        try {
                            val response = getNetworkMethods()?.updateKeywords(applicationId, userId)
                            handleResponse(response)
                        } catch (e: Exception) {
                            onFailureImpl(e)
                        }
                    }
                }, delay.toLong())
            }
        } catch (e: Exception) {
            onFailureImpl(e)
        }
    }

    /**
     * Runs at the start of every work item. The URL and logging flag are resolved at most once per
     * process, and the store is created once per instance.
     */
    private fun initializeStaticFields() {
        if (sBaseServerURL.isNullOrEmpty()) {
            // This local shadows the static field; the companion-qualified assignment below is
            // what stores the value.
            val sBaseServerURL = try {
                val packageManager = packageManager
                val context = context!!
                val applicationInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                val metaData = applicationInfo.metaData
                // A missing metadata bundle or key counts as false, which selects production and
                // turns logging off.
                val isStaging = metaData?.getBoolean(META_KEY_STAGE) ?: false
                sUseLogging = metaData?.getBoolean("apgconnect-enableLogging") ?: false
                if (isStaging) SERVER_STAGE else BackendUrl.of(SERVER_PRODUCTION, "apg")
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                BackendUrl.of(SERVER_PRODUCTION, "apg")
            }

            NetworkService.sBaseServerURL = sBaseServerURL
        }

        if (configurationStore == null) {
            configurationStore = ConfigurationStore(context)
        }
    }

    /*Network call response methods*/

    fun onFailureImpl(throwable: Throwable) {
        APGLog.errorWithThrowable(APGLog.Category.NETWORKING, "Server Error", throwable)
    }

    override fun onFailure(call: Call<ServerResponse>, t: Throwable) {
        onFailureImpl(t)
    }


    /**
     * Order matters: static fields first, then the client, because the client's base URL depends
     * on the resolved static value.
     */
    public override fun onHandleWork(intent: Intent) {
        initializeStaticFields()

        val type = intent.getIntExtra(NETWORK_CALL_TYPE, 0)
        // Only the GPS branch uses this extra, and it dereferences it with !!, so GPS intents must
        // carry a payload.
        val eventPayload = intent.getParcelableExtra<EventPayload>(NETWORK_CALL_EVENT_PAYLOAD)

        APGLog.debug(APGLog.Category.NETWORKING, "API call type: $type; ${typeName(type)}")

        val networkMethods = getNetworkMethods()
        // Null here means the API token is empty, so no client could be built.
        if (networkMethods == null) {
            APGLog.error(APGLog.Category.SYSTEM, "App did either crash in the meantime or the SDK was never initialized.")
            return
        }
        val baseServerInformation = baseServerInformation

        try {
            when (type) {
                INITIALIZE -> {
                    val call = networkMethods.initialize(baseServerInformation)
                    // The call runs asynchronously; on Android, Retrofit delivers these callbacks
                    // on the main thread, which is why Looper.myLooper() is non-null below.
                    if (call != null) call.enqueue(object : Callback<ServerResponse> {
                        override fun onFailure(call: Call<ServerResponse>, t: Throwable) {
                            this@NetworkService.onFailure(call, t)
                        }

                        override fun onResponse(call: Call<ServerResponse>, response: Response<ServerResponse>) {
                            // Delegating first means the response is saved (or its error logged)
                            // before the broadcast and the ad call.
                            this@NetworkService.onResponse(call, response)
                            if (response.isSuccessful) {
                                val intent = Intent("ch.apgsa.apgconnect.SESSION_INITIALIZED")
                                LocalBroadcastManager.getInstance(this@NetworkService).sendBroadcast(intent)
                                KeywordsManager.postAdCall(this@NetworkService.context, Handler(Looper.myLooper()!!))
                            }
                        }
                    })
                }

                // Every type except INITIALIZE checks NetworkHelper before any request is made.
                KEYWORDS -> if (NetworkHelper.isNetworkingAllowed(context)) {
                    handleUpdateKeywordsCall(type)
                } else {
                    APGLog.debug(APGLog.Category.NETWORKING, "REQUEST BLOCKED - KEYWORDS")
                }

                SESSION -> if (NetworkHelper.isNetworkingAllowed(context)) {
                    val call = networkMethods.session(baseServerInformation)
                    // Both outcomes of the session call are ignored.
                    if (call != null) call.enqueue(object : Callback<Unit> {
                        override fun onFailure(call: Call<Unit>, t: Throwable) {
                        }

                        override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                        }
                    })
                } else {
                    APGLog.debug(APGLog.Category.NETWORKING, "REQUEST BLOCKED - SESSION")
                }

                GPS -> if (NetworkHelper.isNetworkingAllowed(context)) {
                    val call = networkMethods.sendGPSEvent(ServerInformationMapPayload(baseServerInformation, eventPayload!!))
                    if (call != null) call.enqueue(object : Callback<Unit> {
                        override fun onFailure(call: Call<Unit>, t: Throwable) {
                            Log.e("NetworkService","No internet connection!")
                        }
                        override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                            // Runs on the main thread where Retrofit delivers the callback, so the
                            // keywords call is posted to the main looper.
                            val handler : Handler = Handler(Looper.myLooper()!!)
                            KeywordsManager.postKeywordsCall(context, handler)
                            APGLog.debug(APGLog.Category.NETWORKING, "START KEYWORDS CALL")
                        }
                    })
                } else {
                    APGLog.debug(APGLog.Category.NETWORKING, "REQUEST BLOCKED - GPS")
                }

                SEPARATE_KEYWORDS -> if (NetworkHelper.isNetworkingAllowed(context)) {
                    handleSeparateUpdateKeywordsCall(type)
                } else {
                    APGLog.debug(APGLog.Category.NETWORKING, "REQUEST BLOCKED - KEYWORDS")
                }

                else -> {
                }
            }
        } catch (unknownHostException: UnknownHostException) {
            APGLog.error(APGLog.Category.SYSTEM, "APGSDK could not send a call due to INTERNET connection being down")
        }

    }

    /**
     * Error bodies are decoded as UTF-8 and logged. For example, the interceptor's synthetic 503
     * logs "{}". A null errorBody throws, and that exception is caught and logged as "Unexpected
     * Response".
     */
    override fun onResponse(call: Call<ServerResponse>, response: Response<ServerResponse>) {
        try {
            if (response.isSuccessful) {
                handleResponse(response.body())
            } else {
                val msg = String(response.errorBody()!!.bytes(), Charsets.UTF_8)
                APGLog.error(APGLog.Category.NETWORKING, msg)
            }
        } catch (e: Exception) {
            APGLog.errorWithThrowable(APGLog.Category.NETWORKING, "Unexpected Response", e)
        }

    }
}
