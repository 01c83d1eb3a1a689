/*
 * Loads the ad configuration JSON from a remote URL or an app asset on a background thread, keeps
 * it as a parsed AdConfig and as an untyped map, and answers placement and module queries from it.
 * setConfigSource or initialize stores the platform and URL, cancels any in-flight request, clears
 * the ready flags and schedules fetchConfig. A fresh parse rebuilds A/B tests, marks the config
 * ready, notifies listeners, initializes the ad stack and caches the raw JSON; a failed fetch or
 * parse falls back to that cache instead. Callers that arrive before loading ends register
 * one-shot listeners that remove themselves after their single answer.
 */
package ch.valneza.ringieradsdk.internal.utils.tagmanager

import android.content.Context
import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.external.models.GalviLinConfigCompletion
import ch.valneza.ringieradsdk.internal.abtesting.RingierADSDKABTestingManager
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.data.network.models.AdPlacement
import ch.valneza.ringieradsdk.internal.extensions.newCall
import ch.valneza.ringieradsdk.internal.extensions.filterStringKeys
import ch.valneza.ringieradsdk.internal.extensions.forEachSnapshot
import ch.valneza.ringieradsdk.internal.extensions.getAdUnitPath
import ch.valneza.ringieradsdk.internal.extensions.getValueIgnoreCase
import ch.valneza.ringieradsdk.internal.extensions.isTrue
import ch.valneza.ringieradsdk.internal.extensions.readBody
import ch.valneza.ringieradsdk.internal.extensions.removeSafely
import ch.valneza.ringieradsdk.internal.extensions.resolvePlacementKey
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.GalviLinPreferenceManager
import ch.valneza.ringieradsdk.internal.utils.async.AsyncManager
import ch.valneza.ringieradsdk.internal.utils.initializer.InitializerManager
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * assetsPath is only read when no config URL is set, and initializerManager receives the ad-server
 * settings after every successful load, fresh or cached.
 */
internal class TagManagerConfigProviderImpl(
    private val context: Context,
    private val assetsPath: String?,
    private val asyncManager: AsyncManager,
    private val gson: Gson,
    private val okHttpClient: OkHttpClient,
    private val initializerManager: InitializerManager,
) : TagManagerConfigProvider {

    /**
     * Last parsed configuration. startLoading does not clear it, so methods that skip isReady
     * (getTagManagerVersion, buildPlacementKey) keep answering from the previous config during a
     * reload, while getAdConfig returns null.
     */
    private var adConfig: AdConfig? = null

    /**
     * Read from caller threads and written on the background load thread; it is set true only
     * after adConfig and plainJson are assigned, and reset to false by startLoading.
     */
    @Volatile
    private var configLoaded = false
    /**
     * Set when a fetch, parse or cache read fails; lets onConfigUrl and onConfigCompletion answer
     * at once with null or an error instead of registering a listener. Cleared by startLoading.
     */
    private var hasLoadError = false

    /**
     * The configuration as an untyped map, used for case-insensitive path lookups in
     * findPlacementConfig and handed to listeners alongside adConfig.
     */
    private var plainJson: Map<String, Any>? = null

    /**
     * Empty means the config is read from assetsPath instead of the network; it also picks "local"
     * or "remote" in log and error text.
     */
    private var configUrl = ""
    /**
     * The in-flight network call, kept so startLoading can cancel it when a new source is set.
     */
    private var configCall: Call? = null

    /**
     * Key for the platform level under "placements" in findPlacementConfig; getContainerId returns
     * it unchanged.
     */
    private var platform: String = ""

    /**
     * Rebuilt only from freshly fetched configs and null until the first one, so getTagValues
     * returns null until then.
     */
    private var abTestingManager: RingierADSDKABTestingManager? = null

    /**
     * Insertion-ordered set, so a listener added twice is stored once and notified in registration
     * order; iteration and removal go through helpers that receive this, the same object
     * addOnConfigReadyListener synchronizes on.
     */
    private val listeners = linkedSetOf<TagManagerConfigProvider.OnConfigReadyListener>()

    /**
     * Runs on the background thread: read the text, parse it to AdConfig, then either publish and
     * cache it or fall back to the cached copy.
     */
    private fun fetchConfig() {
        // Held locally so the failure handler can tell whether this very call was cancelled, even
        // after configCall has been replaced by a newer load.
        var call: Call? = null
        val configString = runCatching {
            if (configUrl.isNotEmpty()) {
                call = okHttpClient.newCall(configUrl)
                configCall = call
                call?.readBody()
            } else {
                // With no assetsPath the text is empty; Gson yields null for it, requireNotNull
                // fails, and the parse-failure branch loads the cache.
                assetsPath?.let { context.assets.open(it).bufferedReader().use { reader -> reader.readText() } }.orEmpty()
            }
        }.onFailure {
            // A cancelled call means startLoading began a newer load, which notifies listeners
            // itself, so no cache fallback runs here.
            if (call?.isCanceled() == true) {
                Logger.instance.logDebug("Config Manager: Canceled previous configuration load request: ${call?.request()}")
            } else {
                Logger.instance.logException(it, "Config Manager: Error retrieve ${if (configUrl.isEmpty()) "local" else "remote"} config")
                // Any other read failure, such as a network error or missing asset, serves the
                // cached config or, if that fails too, reports onError.
                loadCachedConfig()
            }
        }
        configString.onSuccess { configJson ->
            val parsedConfig = runCatching { requireNotNull(gson.fromJson(configJson, AdConfig::class.java)) }
                .onFailure { Logger.instance.logError("Config Manager: Success retrieved ${if (configUrl.isEmpty()) "local" else "remote"} config, but unsuccessfully parsed. The config data may have changed.") }
            parsedConfig.onSuccess { config ->
                Logger.instance.logError("Config Manager: Success retrieved ${if (configUrl.isEmpty()) "local" else "remote"} config")
                // Parsed a second time into an untyped map so keys absent from the AdConfig model
                // stay reachable.
                val jsonMap = gson.fromJson(configJson, Map::class.java)
                adConfig = config
                updateAbTesting(config)

                @Suppress("UNCHECKED_CAST")
                plainJson = (jsonMap as Map<Any?, Any?>).filterStringKeys()

                // Set before listeners run so a listener that checks isReady, or a caller
                // registering concurrently, sees the config as loaded.
                configLoaded = true
                listeners.forEachSnapshot(this) {
                    it.onConfigReady(
                        GalviLinConfigCompletion(
                            adConfig = config,
                            plainJson = plainJson
                        )
                    )
                }
                initAppNexus()
                // Cached only after a successful parse, so the fallback never stores text that
                // failed to parse.
                cacheConfig(configJson)
            }.onFailure {
                // A parse failure falls back to the last cached config, which notifies listeners
                // either way; the flag makes later getOneIdUrl and getRemoteConfig calls answer at
                // once instead of waiting.
                hasLoadError = true
                loadCachedConfig()
            }
        }
    }

    /**
     * Clears the previous manager's tests first; a null config leaves that cleared manager in
     * place rather than null.
     */
    private fun updateAbTesting(config: AdConfig?) {
        abTestingManager?.clearTests()
        if (config == null) return
        abTestingManager = RingierADSDKABTestingManager.createFromConfig(config)
    }

    /**
     * Reads the JSON saved by cacheConfig. Unlike a fresh load it neither rebuilds A/B tests nor
     * rewrites the cache.
     */
    private fun loadCachedConfig() {
        runCatching {
            val config = gson.fromJson(
                GalviLinPreferenceManager.getRemoteConfig(),
                AdConfig::class.java
            )

            // If the stored text parses to null, this cast to a non-null Map throws and onFailure
            // reports the error to listeners.
            @Suppress("UNCHECKED_CAST")
            val jsonMap =
                (gson.fromJson(GalviLinPreferenceManager.getRemoteConfig(), Map::class.java) as Map<Any?, Any?>).filterStringKeys()

            return@runCatching GalviLinConfigCompletion(adConfig = config, plainJson = jsonMap)
        }.onFailure { error ->
            hasLoadError = true
            Logger.instance.logError("Config Manager: Error reading remote config from cache")
            // Listeners get onError while configLoaded stays false; each one-shot listener removes
            // itself in its own onError.
            listeners.forEachSnapshot(this) { it.onError(error) }
        }.onSuccess { completion ->
            adConfig = completion.adConfig
            plainJson = completion.plainJson
            Logger.instance.logDebug("Config Manager: Config successfully loaded from cache")
            // As with a fresh load, the ready flag is set before listeners run.
            configLoaded = true
            listeners.forEachSnapshot(this) { it.onConfigReady(completion) }
            initAppNexus()
        }
    }

    /**
     * Write failures are only logged; the config already loaded stays in use.
     */
    private fun cacheConfig(jsonConfig: String?) {
        runCatching {
            GalviLinPreferenceManager.setRemoteConfig(jsonConfig)
            Logger.instance.logDebug("Config Manager: Config successfully cached")
        }.onFailure {
            Logger.instance.logException(it, "Config Manager: Error writing remote config to cache")
        }
    }

    /**
     * Walks placements, then platform, then category, then placement id in plainJson, matching
     * keys ignoring case: with platform "android", category "news" and id "top" it reads
     * placements→android→news→top. A level that is missing or not a map gives null through the
     * safe casts; the id comes from getPlacementId.
     */
    private fun findPlacementConfig(category: String, placement: String, pagetype: String?): Map<String, Any>? {
        return try {
            val placements =
                (plainJson?.getValueIgnoreCase("placements") as? Map<*, *>)?.getValueIgnoreCase(platform) as? Map<*, *>
            val categoryPlacements = placements?.getValueIgnoreCase(category) as? Map<*, *>
            @Suppress("UNCHECKED_CAST")
            (categoryPlacements?.getValueIgnoreCase(getPlacementId(placement, category, pagetype)) as? Map<Any?, Any?>)?.filterStringKeys()
        } catch (e: NullPointerException) {
            null
        }
    }

    /**
     * Passes the ad-server settings to initializerManager after each successful load, fresh or
     * cached.
     */
    private fun initAppNexus() {

        // init Appnexus module
        val module = adConfig?.modules?.firstOrNull { it.name == "AppNexus" }
        // The module name match is case-sensitive, unlike the "oneid" lookups; without such a
        // module memberId is null and nothing is initialized.
        val memberId = module?.settings?.memberId

        // init prebid server url
        val prebidServerUrl = adConfig?.settings?.prebidServerUrl ?: ""

        // isTrue turns the nullable flag into the Boolean that initialize takes.
        val prebidTestMode = adConfig?.settings?.prebidTestMode.isTrue()

        if (memberId != null) {
            // A non-numeric memberId becomes 0: "1234" gives 1234, "12a" gives 0.
            initializerManager.initialize(
                xandrMemberId = memberId.toIntOrNull() ?: 0,
                prebidServerUrl = prebidServerUrl,
                prebidTestMode = prebidTestMode,
            )
        }
    }

    // internal methods

    private fun startLoading() {
        // Cancelling sends a still-running old request into the cancelled branch of fetchConfig,
        // so it neither falls back to the cache nor notifies listeners.
        configCall?.cancel()
        // From here queries wait for the new load; adConfig and plainJson keep their old values
        // until replaced.
        configLoaded = false
        hasLoadError = false
        val mode = if (configUrl.isEmpty()) "local" else "remote"
        Logger.instance.logDebug("Config Manager: current platform = $platform")
        Logger.instance.logDebug("Config Manager: Start obtaining $mode config")
        Logger.instance.logDebug("Config Manager: Config url: ${configUrl.ifEmpty { "app assets" }}")

        // fetchConfig reads configUrl and platform, so both must be assigned before this call.
        asyncManager.runInBackground(::fetchConfig)
    }

    // public methods

    fun setConfigSource(configUrl: String, platform: String) {
        this.platform = platform
        this.configUrl = configUrl
        startLoading()
    }

    /**
     * @param category          name of a category to which the placement belongs
     * @param placementOrAlias  placement name or alias
     * @param pagetype          optional page type
     * */
    override fun loadConfig(
        category: String,
        placementOrAlias: String,
        pagetype: String?,
        onConfigReadyCallback: (placementConfig: Map<String, Any>?, error: GalviLinError?) -> Unit,
    ) {
        // Reports either the placement map or an error, never both; a null lookup means a missing
        // category or placement.
        val performLoadConfig = {
            val placementConfig = findPlacementConfig(category, placementOrAlias, pagetype)
            if (placementConfig == null) {
                onConfigReadyCallback(null, GalviLinError("The category or placement does not exist."))
            } else {
                onConfigReadyCallback(placementConfig, null)
            }
        }
        // When ready, the callback runs on the caller's thread; otherwise on whichever thread
        // delivers the listener notification.
        if (isReady()) {
            // config has already been loaded. Provide it now
            performLoadConfig()
        } else {
            // wait for config to be loaded
            addOnConfigReadyListener(object : TagManagerConfigProvider.OnConfigReadyListener {
                // Unlike onConfigUrl, a recorded load error does not answer at once here; the
                // listener waits for a later notification.
                override fun onConfigReady(completion: GalviLinConfigCompletion) {
                    performLoadConfig()
                    // Removed after one answer so later reloads do not call the callback again.
                    removeOnConfigReadyListener(this)
                }

                override fun onError(error: Throwable) {
                    onConfigReadyCallback(null, GalviLinError(error.message, error))
                    removeOnConfigReadyListener(this)
                }
            })
        }
    }

    override fun getContainerId(): String {
        return platform
    }

    override fun getTagManagerUrl(): String {
        return configUrl
    }

    override fun getTagManagerVersion(): String? {
        // Takes the endpoint of the first module named "oneid" ignoring case, without the isReady
        // check.
        return adConfig?.modules?.firstOrNull { it.name?.lowercase() == "oneid" }?.settings?.endpoint
    }

    override fun getTagValues(): Map<String, String>? {
        return abTestingManager?.generateValues()
    }

    override fun getPlacementId(
        placementOrAlias: String,
        category: String,
        pagetype: String?,
    ): String {
        // Aliases and pagetype are resolved by resolvePlacementKey against the category's typed
        // placements, which are null until ready.
        val placements = getPlacements(category)
        return placements.resolvePlacementKey(
            placementOrAlias = placementOrAlias,
            pagetype = pagetype
        )
    }

    override fun getPlacements(category: String?): Map<String, AdPlacement>? {
        // Reads the mobileAppAndroid placements, matching the category ignoring case; returns null
        // while not ready.
        return if (isReady()) adConfig?.placements?.mobileAppAndroid?.getValueIgnoreCase(category)
        else null
    }

    override fun getAdConfig(): AdConfig? {
        return if (isReady()) adConfig else null
    }

    override fun isReady(): Boolean {
        return configLoaded
    }

    override fun onConfigUrl(onConfigReadyCallback: (configUrl: String?) -> Unit) {
        // Three outcomes: ready gives the oneid endpoint, possibly null; a recorded load error
        // gives null; otherwise a one-shot listener answers later.
        if (isReady()) {
            onConfigReadyCallback(adConfig?.modules?.firstOrNull { it.name?.lowercase() == "oneid" }?.settings?.endpoint)
            return
        }
        if (hasLoadError) {
            onConfigReadyCallback(null)
            return
        }
        val listener = object : TagManagerConfigProvider.OnConfigReadyListener {
            override fun onConfigReady(completion: GalviLinConfigCompletion) {
                onConfigReadyCallback(
                    completion.adConfig?.modules?.firstOrNull { it.name?.lowercase() == "oneid" }?.settings?.endpoint
                )
                removeOnConfigReadyListener(this)
            }

            override fun onError(error: Throwable) {
                onConfigReadyCallback(null)
                removeOnConfigReadyListener(this)
            }
        }
        addOnConfigReadyListener(listener)
    }

    override fun onConfigCompletion(onConfigReadyCallback: (completion: GalviLinConfigCompletion) -> Unit) {
        // Same three-way shape as onConfigUrl; a recorded error yields a completion carrying only
        // a GalviLinError naming the source kind and platform.
        if (isReady()) {
            onConfigReadyCallback(GalviLinConfigCompletion(adConfig = adConfig, plainJson = plainJson, error = null))
            return
        }
        if (hasLoadError) {
            onConfigReadyCallback(
                GalviLinConfigCompletion(
                    adConfig = null,
                    plainJson = null,
                    error = GalviLinError("Error retrieve ${if (configUrl.isEmpty()) "local" else "remote"} config.\nPlatform: $platform")
                )
            )
            return
        }
        val listener = object : TagManagerConfigProvider.OnConfigReadyListener {
            override fun onConfigReady(completion: GalviLinConfigCompletion) {
                onConfigReadyCallback(completion)
                removeOnConfigReadyListener(this)
            }

            override fun onError(error: Throwable) {
                onConfigReadyCallback(
                    GalviLinConfigCompletion(
                        adConfig = null,
                        plainJson = null,
                        error = GalviLinError(error.message, error)
                    )
                )
                removeOnConfigReadyListener(this)
            }
        }
        addOnConfigReadyListener(listener)
    }

    override fun addOnConfigReadyListener(listener: TagManagerConfigProvider.OnConfigReadyListener) {
        // Checked under the lock the notification holds, so a listener whose caller found the
        // config not ready just before a load finished is answered now instead of never.
        val loaded = synchronized(this) { configLoaded.also { if (!it) listeners.add(listener) } }
        // The immediate call runs outside the lock, on the caller's thread, with the fields as
        // they stand at that moment.
        if (loaded) listener.onConfigReady(GalviLinConfigCompletion(adConfig = adConfig, plainJson = plainJson))
    }

    override fun removeOnConfigReadyListener(listener: TagManagerConfigProvider.OnConfigReadyListener) {
        // One-shot listeners call this from inside their own callbacks, while forEachSnapshot is
        // notifying them.
        listeners.removeSafely(this, listener)
    }

    override fun initialize(configUrl: String, platform: String) {
        this.platform = platform
        // setConfigSource assigns platform again, so this behaves exactly like setConfigSource.
        setConfigSource(configUrl, platform)
    }

    override fun buildPlacementKey(
        isForXandr: Boolean,
        placement: String,
        category: String,
    ): String {
        // Returns an empty string when no config has been parsed; reads adConfig without checking
        // isReady.
        return adConfig?.getAdUnitPath(
            isForXandr = isForXandr,
            channel = category,
            format = placement
        ).orEmpty()
    }

    companion object
}
