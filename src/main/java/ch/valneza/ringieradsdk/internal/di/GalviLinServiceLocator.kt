/*
 * Builds and caches one shared instance of each internal SDK collaborator, so callers receive the
 * same object on every request. `initialize` stores the application context and configuration.
 * Each getter returns its cached field, or builds the instance, pulling its own dependencies
 * through the other getters and saving the result. For example, `getTagManagerConfigProvider`
 * pulls the context, configuration, async manager, Gson, HTTP client and initializer manager. Any
 * getter that reaches `getContext` or `getGalviLinConfiguration` needs `initialize` to have run
 * first. The shared `OkHttpClient` runs every request through `intercept`, which adds fixed SDK
 * headers and retries a failed response once.
 */
package ch.valneza.ringieradsdk.internal.di

import android.annotation.SuppressLint
import android.content.Context

import ch.valneza.ringieradsdk.GalviLin
import ch.valneza.ringieradsdk.internal.data.network.models.Placements
import ch.valneza.ringieradsdk.internal.data.network.models.PlacementsDeserializer
import ch.valneza.ringieradsdk.internal.utils.GalviLinPreferenceManager
import ch.valneza.ringieradsdk.internal.utils.adsizes.GalviLinSizesManager
import ch.valneza.ringieradsdk.internal.utils.adsizes.GalviLinSizesManagerImpl
import ch.valneza.ringieradsdk.internal.utils.advertisingId.AdvertisingIdManager
import ch.valneza.ringieradsdk.internal.utils.advertisingId.AdvertisingIdManagerImpl
import ch.valneza.ringieradsdk.internal.utils.async.AsyncManager
import ch.valneza.ringieradsdk.internal.utils.async.AsyncManagerImpl
import ch.valneza.ringieradsdk.internal.utils.audienzz.AudienzzManager
import ch.valneza.ringieradsdk.internal.utils.audienzz.AudienzzManagerImpl
import ch.valneza.ringieradsdk.internal.utils.consent.ConsentManager
import ch.valneza.ringieradsdk.internal.utils.consentdecoder.ConsentDecoder
import ch.valneza.ringieradsdk.internal.utils.consentdecoder.ConsentDecoderImpl
import ch.valneza.ringieradsdk.internal.utils.coroutines.DispatchersHolder
import ch.valneza.ringieradsdk.internal.utils.debug.GalviLinDebugManager
import ch.valneza.ringieradsdk.internal.utils.debug.GalviLinDebugManagerImpl
import ch.valneza.ringieradsdk.internal.utils.initializer.InitializerManager
import ch.valneza.ringieradsdk.internal.utils.initializer.InitializerManagerImpl
import ch.valneza.ringieradsdk.internal.utils.keywords.KeywordsProvider
import ch.valneza.ringieradsdk.internal.utils.keywords.KeywordsProviderImpl
import ch.valneza.ringieradsdk.internal.utils.oneid.OneIDCookieJar
import ch.valneza.ringieradsdk.internal.utils.oneid.OneIDManager
import ch.valneza.ringieradsdk.internal.utils.pos.PosCounterManager
import ch.valneza.ringieradsdk.internal.utils.pos.PosCounterManagerImpl
import ch.valneza.ringieradsdk.internal.utils.state.WelcomeAdStateManager
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProviderImpl
import ch.valneza.ringieradsdk.internal.utils.uuid.PPIDManager
import ch.valneza.ringieradsdk.internal.utils.uuid.PPIDManagerImpl
import ch.valneza.ringieradsdk.internal.utils.videourl.GalviLinVideoAdUrlBuilder

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * The object keeps a Context in a static field, which is why this lint warning is suppressed.
 */
@SuppressLint("StaticFieldLeak")
internal object GalviLinServiceLocator {

    /**
     * Set only by `initialize` and never reset, so the first context and configuration passed in
     * stay for the life of the process.
     */
    private var initialized: Boolean = false

    /**
     * Read through `getContext`; accessing it before `initialize` throws
     * `UninitializedPropertyAccessException`, and so does building any collaborator that takes a
     * context.
     */
    private lateinit var context: Context
    private lateinit var galviLinConfiguration: GalviLin.Configuration

    /**
     * Each cache stays null until its getter is first called. After that, the getter returns the
     * stored instance and never rebuilds it.
     */
    private var consentDecoder: ConsentDecoder? = null
    private var advertisingIdManager: AdvertisingIdManager? = null
    private var asyncManager: AsyncManager? = null
    private var dispatchersHolder: DispatchersHolder? = null
    private var audienzzManager: AudienzzManager? = null
    private var gson: Gson? = null
    private var initializerManager: InitializerManager? = null
    private var keywordsProvider: KeywordsProvider? = null
    private var okHttpClient: OkHttpClient? = null
    private var oneIdManager: OneIDManager? = null
    private var ppidManager: PPIDManager? = null
    private var posCounterManager: PosCounterManager? = null
    private var galviLinSizesManager: GalviLinSizesManager? = null
    private var welcomeAdStateManager: WelcomeAdStateManager? = null
    private var tagManagerConfigProvider: TagManagerConfigProvider? = null
    private var galviLinVideoAdUrlBuilder: GalviLinVideoAdUrlBuilder? = null
    private var galviLinDebugManager: GalviLinDebugManager? = null
    private var consentManager: ConsentManager? = null

    /**
     * Later calls return at once, so passing a different context or configuration after the first
     * call has no effect.
     */
    fun initialize(context: Context, galviLinConfiguration: GalviLin.Configuration) {
        if (initialized) return

        this.context = context
        this.galviLinConfiguration = galviLinConfiguration
        this.initialized = true
    }

    fun getAdvertisingIdManager(): AdvertisingIdManager {
        // Needs `initialize` first because it reads the context.
        return advertisingIdManager ?: AdvertisingIdManagerImpl(
                asyncManager = getAsyncManager(),
                context = getContext()
        ).also {
            advertisingIdManager = it
        }
    }

    fun getAsyncManager(): AsyncManager {
        return asyncManager ?: AsyncManagerImpl().also {
            asyncManager = it
        }
    }

    fun getAudienzzManager(): AudienzzManager {
        // Shares the same config provider, HTTP client, Gson and dispatchers as every other
        // consumer of those getters, so it also requires `initialize` through the config provider.
        return audienzzManager ?: AudienzzManagerImpl(
                tagManagerConfigProvider = getTagManagerConfigProvider(),
                okHttpClient = getOkHttpClient(),
                gson = getGson(),
                dispatchersHolder = getDispatchersHolder()
        ).also {
            audienzzManager = it
        }
    }

    fun getConsentDecoder(): ConsentDecoder {
        // Works before `initialize`, since neither the HTTP client, Gson nor the async manager
        // touches the context.
        return consentDecoder ?: ConsentDecoderImpl(
                httpClient = getOkHttpClient(),
                gson = getGson(),
                asyncManager = getAsyncManager()
        ).also {
            consentDecoder = it
        }
    }

    fun getConsentManager(): ConsentManager {
        // Reuses the cached consent decoder, so consent decoding shares one HTTP client and Gson
        // with the rest of the SDK.
        return consentManager ?: ConsentManager(
            preferences = GalviLinPreferenceManager.getPreferences(),
            consentDecoder = getConsentDecoder()
        ).also {
            consentManager = it
        }
    }

    fun getContext(): Context {
        return context
    }

    fun getDispatchersHolder(): DispatchersHolder {
        return dispatchersHolder ?: DispatchersHolder().also {
            dispatchersHolder = it
        }
    }

    fun getGalviLinDebugManager(): GalviLinDebugManager {
        return galviLinDebugManager ?: GalviLinDebugManagerImpl().also {
            galviLinDebugManager = it
        }
    }

    fun getGson(): Gson {
        // Registers the custom deserializer so that any `Placements` value parsed with this shared
        // Gson goes through `PlacementsDeserializer` instead of reflection.
        return gson ?: GsonBuilder().apply {
            registerTypeAdapter(Placements::class.java, PlacementsDeserializer())
        }.create().also {
            gson = it
        }
    }

    fun getInitializerManager(): InitializerManager {
        return initializerManager ?: InitializerManagerImpl(
                context = getContext(),
                asyncManager = getAsyncManager()
        ).also {
            initializerManager = it
        }
    }

    fun getKeywordsProvider(): KeywordsProvider {
        return keywordsProvider ?: KeywordsProviderImpl(
                tagManagerConfigProvider = getTagManagerConfigProvider(),
                posCounterManager = getPosCounterManager(),
                context = getContext()
        ).also {
            keywordsProvider = it
        }
    }

    fun getOkHttpClient(): OkHttpClient {
        // Built once and shared, so every component talks through one connection pool, one cookie
        // jar and the same 60-second connect, write and read timeouts.
        return okHttpClient ?: OkHttpClient.Builder()
                .cookieJar(OneIDCookieJar(getGson()))
                .connectTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(::intercept)
                .build().also {
                    okHttpClient = it
                }
    }

    fun getOneIdManager(): OneIDManager {
        // Takes the consent manager as well as the HTTP client, so its requests carry the cookies
        // kept by the shared `OneIDCookieJar`.
        return oneIdManager ?: OneIDManager(
                gson = getGson(),
                okHttpClient = getOkHttpClient(),
                tagManagerConfigProvider = getTagManagerConfigProvider(),
                dispatchersHolder = getDispatchersHolder(),
                consentManager = getConsentManager()
        ).also {
            oneIdManager = it
        }
    }

    fun getPpidManager(): PPIDManager {
        // Depends on the keywords provider, which in turn needs the context, so this also requires
        // `initialize`.
        return ppidManager ?: PPIDManagerImpl(
                keywordsProvider = getKeywordsProvider()
        ).also {
            ppidManager = it
        }
    }

    fun getPosCounterManager(): PosCounterManager {
        return posCounterManager ?: PosCounterManagerImpl().also {
            posCounterManager = it
        }
    }

    fun getGalviLinConfiguration(): GalviLin.Configuration {
        // Throws `UninitializedPropertyAccessException` if read before `initialize`.
        return galviLinConfiguration
    }

    fun getGalviLinSizesManager(): GalviLinSizesManager {
        return galviLinSizesManager ?: GalviLinSizesManagerImpl(
                context = getContext()
        ).also {
            galviLinSizesManager = it
        }
    }

    fun getWelcomeAdStateManager(): WelcomeAdStateManager {
        return welcomeAdStateManager ?: WelcomeAdStateManager().also {
            welcomeAdStateManager = it
        }
    }

    fun getTagManagerConfigProvider(): TagManagerConfigProvider {
        // `assetsPath` comes from the stored configuration, and the provider is handed to several
        // other collaborators, so they all read one shared config.
        return tagManagerConfigProvider ?: TagManagerConfigProviderImpl(
                context = getContext(),
                assetsPath = getGalviLinConfiguration().configAssetPath,
                asyncManager = getAsyncManager(),
                gson = getGson(),
                okHttpClient = getOkHttpClient(),
                initializerManager = getInitializerManager()
        ).also {
            tagManagerConfigProvider = it
        }
    }

    fun getGalviLinVideoAdUrlBuilder(): GalviLinVideoAdUrlBuilder {
        // Pulls the largest set of cached collaborators, so the first call here may build most of
        // the graph in one pass.
        return galviLinVideoAdUrlBuilder ?: GalviLinVideoAdUrlBuilder(
                tagManagerConfigProvider = getTagManagerConfigProvider(),
                keywordsProvider = getKeywordsProvider(),
                advertisingIdManager = getAdvertisingIdManager(),
                ppidManager = getPpidManager(),
                consentManager = getConsentManager()
        ).also {
            galviLinVideoAdUrlBuilder = it
        }
    }

    /**
     * Adds the SDK headers to the request and repeats it
     * once if the response is not successful.
     */
    @Throws(IOException::class)
    private fun intercept(chain: Interceptor.Chain): Response {
        // `addHeader` appends rather than replaces, so a header of the same name already on the
        // request stays alongside the added one. The built request is reused unchanged for the
        // retry.
        val newRequest = chain.request().newBuilder()
            .addHeader("sdk-version", "0.9.111")
            .addHeader("sdk-gam-version", "23.3.0")
            .addHeader("sdk-xandr-version", "9.1.0")
            .addHeader("user-agent", "Ringier Ad SDK")
            .addHeader("platform", "Android")
            .build()

        // An `IOException` thrown here propagates to the caller without any retry; only completed
        // non-2xx responses are retried.
        var response = chain.proceed(newRequest)

        if (!response.isSuccessful) {
            // The first response is closed before proceeding again, which releases its body and
            // connection so the chain can issue a second call.
            response.close()
            // The second response is returned whatever its status. For example, 503 then 200
            // yields 200, while 503 twice yields the second 503, so there are at most two
            // attempts.
            response = chain.proceed(newRequest)
        }

        return response
    }
}
