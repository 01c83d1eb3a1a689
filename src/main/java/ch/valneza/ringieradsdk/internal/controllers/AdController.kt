/*
 * Drives ad setup for one banner view. initAd loads placement config through AdConfigHelper when
 * the remote config is ready; otherwise it reports failure and keeps its arguments so the
 * initializer listener can replay the call. initAdInternal picks an adapter for the first module
 * in the placement's module list, removes that module, builds AdParameters from config, sizes,
 * keywords and the Audienzz payload, and hands them to the adapter. When more than one module is
 * configured, the adapter's waterfall callback re-enters initAdInternal for the next module and
 * asks the refresh listener to load again. The load listener is kept both here and on the current
 * adapter so that adapters created later receive it too.
 */
package ch.valneza.ringieradsdk.internal.controllers

import android.view.View
import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.external.models.GalviLinBannerDebugInfo
import ch.valneza.ringieradsdk.internal.adapters.AdAdapter
import ch.valneza.ringieradsdk.internal.adapters.AdMobAdAdapter
import ch.valneza.ringieradsdk.internal.adapters.XandrAdAdapter
import ch.valneza.ringieradsdk.internal.ads.GalviLinBase
import ch.valneza.ringieradsdk.internal.ads.GalviLinBaseView
import ch.valneza.ringieradsdk.internal.data.entities.models.AdParameters
import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters
import ch.valneza.ringieradsdk.internal.data.network.models.LazyLoading
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.adsizes.GalviLinSizesManager
import ch.valneza.ringieradsdk.internal.utils.async.AsyncManager
import ch.valneza.ringieradsdk.internal.utils.audienzz.AudienzzManager
import ch.valneza.ringieradsdk.internal.utils.confighelpers.AdConfigHelper
import ch.valneza.ringieradsdk.internal.utils.initializer.InitializerManager
import ch.valneza.ringieradsdk.internal.utils.keywords.KeywordsProvider
import ch.valneza.ringieradsdk.internal.utils.pos.PosCounterManager
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider
import ch.valneza.ringieradsdk.internal.utils.uuid.PPIDManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

internal open class AdController(
    private val asyncManager: AsyncManager,
    private val tagManagerConfigProvider: TagManagerConfigProvider,
    private val keywordsProvider: KeywordsProvider,
    private val sizesManager: GalviLinSizesManager,
    private val posCounterManager: PosCounterManager,
    private val initializerManager: InitializerManager,
    private val ppidManager: PPIDManager,
    private val audienzzManager: AudienzzManager,
    baseView: GalviLinBaseView
) : AdControllerListener {

    // Adapters
    private var currentAdapter: AdAdapter? = null
    /**
     * Set only when initAdInternal finds no module left, which keeps onWaterfallFinished from
     * firing a refresh; initAd clears it for every fresh placement load.
     */
    private var waterfallOver: Boolean = false

    //Params
    private var placementOrAlias: String? = null
    /**
     * The arguments of the last initAd call, kept so onInitReady can replay that call once the
     * config is ready; they are cleared after the replay.
     */
    private var category: String? = null
    private var keywords: Map<String, Any>? = null
    private var neighboringContentUrls: List<String>? = null

    // Refresh Listener
    open var refreshListener: AdControllerListener.AdRefreshListener? = null

    // Load Listener
    private var loadListener: GalviLinBase.AdLoadListener? = null

    // GalviLinBaseView
    private var baseViewRef: WeakReference<GalviLinBaseView> = WeakReference(baseView)

    /**
     * Sizes from the last initAd call, used when choosing the allowed sizes closest to the screen
     * width.
     */
    private var userSizes: List<String> = emptyList()

    /**
     * Holds the selection state for the current placement; loadPlacement refills it on each ready
     * initAd, and initAdInternal consumes its placementModules list one entry per step.
     */
    private var configHelper = AdConfigHelper(tagManagerConfigProvider)

    // Function to reset waterfall variable in case it is called again
    private fun resetWaterfallOver() {
        waterfallOver = false
    }

    companion object

    // Internal initAd. isFromWaterfall is true when the waterfall calls it again for the next module
    private fun initAdInternal(
        keywords: Map<String, Any>,
        neighboringContentUrls: List<String>?,
        isFromWaterfall: Boolean = false,
    ) {

        // Takes the Audienzz payload only when it answers at once; a fetch that would wait for
        // the network is cancelled, so the calling (main) thread is never held. Every call,
        // waterfall steps included, fetches again.
        val audienzzPayloadResult = runBlocking {
            // UNDISPATCHED runs fetchPayload on this thread up to its first suspension, so
            // isCompleted is true only when it returned without suspending.
            val fetch = async(start = CoroutineStart.UNDISPATCHED) { audienzzManager.fetchPayload() }
            if (fetch.isCompleted) fetch.await() else null.also { fetch.cancel() }
        }
        // Map plus lets the right side win, so Audienzz entries override the caller's keywords on
        // a key clash: {a=1} plus {a=2} gives {a=2}.
        val keywordsResult = keywords + audienzzPayloadResult?.payload.orEmpty()

        val logger = Logger.instance
        logger.logDebug("AdController: Init Ad: Screen width in dp = ${sizesManager.getScreenWidth()}")
        // Checked before any module is consumed, so a too-narrow screen leaves the module list and
        // the current adapter untouched.
        if (!sizesManager.hasAllowedSizes(configHelper.allowedSizes)) {
            val error = GalviLinError("AdController: Init Ad: width screen in dp ${sizesManager.getScreenWidth()} is lower than all provided min ad widths, loading aborted.")
            logger.logError("AdController: ${error.message ?: "empty error message"}")
            loadListener?.adFailed(error)
            return
        }

        // With no module left, no adapter is created and the load listener is not told; the
        // previous adapter stays current.
        if (configHelper.placementModules.isEmpty()) {
            // waterfall over
            logger.logDebug("AdController: The waterfall is over")
            waterfallOver = true
            return
        }

        // get the top of the list and find the correct Ad to load
        configHelper.updateSelection()

        val firstModule = configHelper.firstModule
        // "GAM" selects the AdMob adapter and "AppNexus" the Xandr one; any other name leaves
        // currentAdapter null, so the safe calls below do nothing, yet the module is still
        // removed.
        currentAdapter = when (firstModule) {
            "GAM" -> AdMobAdAdapter(baseViewRef.get())
            "AppNexus" -> XandrAdAdapter(baseViewRef.get())
            else -> null
        }

        // removing the adapter url we just used
        configHelper.placementModules.removeFirst()

        // waterfall. if we have more than 1 waterfall url then we set a listener on the adapter to listen
        // when the next iteration should happen
        if (configHelper.moduleCount > 1) {
            // Example: with modules [GAM, AppNexus], the first step builds the AdMob adapter and
            // leaves [AppNexus]; when AdMob finishes, the next step builds the Xandr adapter and
            // refreshes.
            currentAdapter?.setWaterfallListener(object : AdAdapter.AdWaterfallListener {

                override fun onWaterfallFinished() {
                    // Destroys the finished adapter only when another module remains; with an
                    // empty list, the next call just marks the waterfall over and the last adapter
                    // stays current.
                    if (configHelper.placementModules.size >= 1) {
                        currentAdapter?.onDestroy()
                    }

                    // Passes true so the view's position is not advanced again; it reuses the
                    // keywords and URLs captured by the first call, while the Audienzz payload is
                    // fetched again.
                    initAdInternal(keywords, neighboringContentUrls, true)

                    // A refresh follows only when a new adapter was actually set up for the next
                    // module.
                    if (!waterfallOver) {
                        refreshListener?.onRefresh()
                    }
                }
            })
        }

        // A freshly built adapter has no load listener yet, because setAdLoadListener only reaches
        // the adapter that existed when it was called.
        currentAdapter?.setAdLoadListener(loadListener)
        // The position counter advances once per initAd, starting from the view's previous
        // lastPosition or 0, so all waterfall modules share one position.
        if (!isFromWaterfall) {
            baseViewRef.get()?.let { baseView ->
                baseView.lastPosition = posCounterManager.nextPosition(
                    configHelper.placementKey, configHelper.channel, baseViewRef.get()?.lastPosition ?: 0)
            }
        }

        // The arguments are positional and must keep the constructor's order; isXandrAdapter
        // already reflects the adapter chosen above, and placementModules.isNotEmpty(), read after
        // the removal, tells the adapter whether another module follows.
        val adParameters = AdParameters(
            configHelper.resolvePlacementId(isXandrAdapter()),
            configHelper.channel,
            configHelper.pageType,
            configHelper.isAliasFound,
            configHelper.placementAlias,
            configHelper.getAdUnitPath(currentAdapter),
            configHelper.buildAdUnit(isXandrAdapter()),
            sizesManager.mergeSizes(
                configHelper.pixelCreativeSizes,
                sizesManager.getClosestAllowedSizesToScreenWidth(configHelper.allowedSizes, userSizes)
            ),
            keywordsProvider.buildKeywords(
                KeywordParameters(
                    configHelper.resolvePlacementId(isXandrAdapter()),
                    configHelper.adConfigName,
                    configHelper.channel,
                    baseViewRef.get()?.lastPosition ?: 0,
                    keywordsResult,
                    false,
                    xandrAlias = configHelper.xandrAlias
                )
            ),
            neighboringContentUrls,
            configHelper.settingsLocal,
            baseViewRef.get()?.lastPosition ?: 0,
            configHelper.isNativeAd,
            configHelper.lazyLoading,
            configHelper.isEnabled,
            keywordsProvider.getProductKeywords(
                configHelper.resolvePlacementId(isXandrAdapter()),
                configHelper.channel,
                false
            ),
            keywordsProvider.getCorrelator(),
            (configHelper.placementModules.isNotEmpty()),
            ppidManager.getPpid(),
            audienzzPayloadResult?.acsUrl,
            configHelper.isWelcomeAd,
        )
        currentAdapter?.setParameters(adParameters)
    }

    /**
     * Lets onInitReady replay an initAd call that was deferred while the config was not ready; the
     * listener removes itself after one replay.
     */
    fun registerInitializerListener() {
        initializerManager.addOnInitReadyListener(initializerListener)
    }

    /**
     * Drops the refresh, load and waterfall listeners before destroying the adapter, so it no
     * longer holds this controller's callbacks; the initializer listener stays registered until
     * unregisterInitializerListener.
     */
    fun destroy() {
        refreshListener = null
        setAdLoadListener(null)
        currentAdapter?.setWaterfallListener(null)
        currentAdapter?.onDestroy()
        currentAdapter = null
    }

    fun unregisterInitializerListener() {
        initializerManager.removeOnInitReadyListener(initializerListener)
    }

    /**
     * Sets the listener on the current adapter and stores it for adapters built by later waterfall
     * steps.
     */
    fun setAdLoadListener(value: GalviLinBase.AdLoadListener?) {
        currentAdapter?.setAdLoadListener(value)
        loadListener = value
    }

    /**
     * Has an effect only while the current adapter is the Xandr one, and a later waterfall step
     * builds a new adapter without this callback.
     */
    fun attachXandrCallback(callback: () -> Unit) {
        ((currentAdapter as? XandrAdAdapter))?.setLoadedCallback(callback)
    }

    fun getAdView(): View? {
        return currentAdapter?.getView()
    }

    fun getDebugInfo(): GalviLinBannerDebugInfo? {
        return currentAdapter?.getDebugInfo()
    }

    /**
     * Falls back to a default LazyLoading when the placement config has none.
     */
    fun getLazyLoading(): LazyLoading {
        return configHelper.lazyLoading ?: LazyLoading()
    }

    // Internal variable to capture the init ad function
    private val initializerListener = object : InitializerManager.OnInitReadyListener {

        // The fields are copied into locals so that the null checks smart-cast them.
        override fun onInitReady() {
            val placementOrAlias = placementOrAlias
            val category = category
            val keywords = keywords
            val neighboringContentUrls = neighboringContentUrls
            // Replays only when initAd stored placement, category and keywords; neighboring URLs
            // may be null.
            if (placementOrAlias != null && category != null && keywords != null) {
                // The replay runs on the main thread, where initAd stores the same values again
                // before the lines below clear them.
                asyncManager.runOnMainThread {
                    initAd(placementOrAlias, category, keywords, neighboringContentUrls)
                    // The refresh loads the ad and attaches it to the base view.
                    refreshListener?.onRefresh()

                    // Clearing the fields and removing the listener means a stored call is
                    // replayed at most once per registration.
                    this@AdController.placementOrAlias = null
                    this@AdController.category = null
                    this@AdController.keywords = null
                    this@AdController.neighboringContentUrls = null
                    initializerManager.removeOnInitReadyListener(this)
                }
            }
        }
    }

    /**
     * The arguments are stored before the readiness check so a deferred call can be replayed;
     * pageType is not stored, so a replay passes null for it.
     */
    fun initAd(
        placementOrAlias: String, category: String, keywords: Map<String, Any>,
        neighboringContentUrls: List<String>? = null, pageType: String? = null,
        userSizes: List<String> = emptyList()
    ) {

        // Set first params so that listener can reuse method
        this.placementOrAlias = placementOrAlias
        this.category = category
        this.keywords = keywords
        this.neighboringContentUrls = neighboringContentUrls
        this.userSizes = userSizes

        if (tagManagerConfigProvider.isReady()) {
            // load config for the relevant placement
            resetWaterfallOver()
            // The welcome-ad flag is read from the base view and taken as false once the view has
            // been collected.
            configHelper.loadPlacement(placementOrAlias, category, pageType, baseViewRef.get()?.welcomeAd ?: false)

            // A validation error goes to the load listener, and no adapter is built.
            val error: GalviLinError? = configHelper.validateLoad()
            if (error != null) {
                Logger.instance.logError(error.message ?: "empty error message")
                loadListener?.adFailed(error)
            } else {
                initAdInternal(keywords, neighboringContentUrls)
            }
        } else {
            // The failure is reported at once, while the stored arguments wait for onInitReady, if
            // it is registered.
            loadListener?.adFailed(
                GalviLinError(
                    "Ads cannot be loaded due to fetching remote config. " +
                        "Loading ads will continue after successful load of the remote config and initialization."
                )
            )
            Logger.instance.logDebug("AdController: Ads cannot be loaded due to fetching remote config. " +
                "Loading ads will continue after successful load of the remote config and initialization.")
        }
    }

    /**
     * Reflects whichever adapter is current, so it can change after each waterfall step.
     */
    fun isXandrAdapter(): Boolean {
        return currentAdapter is XandrAdAdapter
    }

    /**
     * Does nothing while no adapter has been set up.
     */
    fun loadAd() {
        currentAdapter?.loadAd()
    }
}
