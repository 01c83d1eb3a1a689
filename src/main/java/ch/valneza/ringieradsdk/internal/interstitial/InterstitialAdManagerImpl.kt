package ch.valneza.ringieradsdk.internal.interstitial

import android.app.Activity
import android.content.Context
import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.internal.data.entities.models.AdParameters
import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters
import ch.valneza.ringieradsdk.internal.extensions.getScreenHeight
import ch.valneza.ringieradsdk.internal.extensions.getScreenWidth
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.audienzz.AudienzzManager
import ch.valneza.ringieradsdk.internal.utils.confighelpers.AdConfigHelper
import ch.valneza.ringieradsdk.internal.utils.keywords.KeywordsProvider
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider
import ch.valneza.ringieradsdk.internal.utils.uuid.PPIDManager
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import kotlinx.coroutines.runBlocking

/**
 * Implementation of the InterstitialAdManager interface.
 *
 * Manages loading, storing, and displaying interstitial ads.
 */
internal class InterstitialAdManagerImpl(
    private val context: Context,
    private val tagManagerConfigProvider: TagManagerConfigProvider,
    private val keywordsProvider: KeywordsProvider,
    private val ppidManager: PPIDManager,
    private val audienzzManager: AudienzzManager
) : InterstitialAdManager {

    /**
     * Keyed category first, then placement, so there is at most one adapter per pair. Reset
     * removes the entry and drops a category once it has no placements left.
     */
    private val adaptersByCategory: MutableMap<String, MutableMap<String, InterstitialAdAdapter>> =
        mutableMapOf()

    /**
     * runBlocking below holds the calling thread until the Audienzz payload has been fetched,
     * which is why InterruptedException is declared.
     */
    @Throws(InterruptedException::class)
    override fun loadInterstitialAd(
        placementOrAlias: String,
        category: String,
        pagetype: String?,
        customKeywords: Map<String, Any>?,
        callback: ((GalviLinError?) -> Unit)?
    ) {
        // Fetch Audienzz payload and merge with provided custom keywords
        val audienzzPayload = runBlocking {
            audienzzManager.fetchPayload()
        }

        // A null customKeywords is treated as empty, so the Audienzz payload is always merged.
        // On a duplicate key the payload value wins, because the
        // right-hand map of + overrides.
        val aggregatedKeywords = customKeywords.orEmpty()
            .let { it + audienzzPayload.payload }

        val acsUrl = audienzzPayload.acsUrl

        // --- Resolve ad placement configuration for the given slot and category ---
        val adConfigHelper = AdConfigHelper(tagManagerConfigProvider).apply {
            loadPlacement(
                placementName = placementOrAlias,
                category = category,
                fullName = pagetype
            )
        }

        // Without a resolved placement no adapter is created, and the callback gets the error at
        // once.
        if (adConfigHelper.placement == null) {
            val error = GalviLinError(
                message = "Init Ad: there is no placement = ${adConfigHelper.placementKey} " +
                        "in channel = ${adConfigHelper.channel}"
            )
            Logger.instance.logError(error.message ?: "empty error message")
            callback?.invoke(error)
            return
        }

        // --- Resolve placementId and build adUnitId ---
        val placementId = tagManagerConfigProvider.getPlacementId(placementOrAlias, category, pagetype)
        val adUnit = tagManagerConfigProvider.buildPlacementKey(false, placementId, category)

        // An empty ad unit also stops here, before any adapter is created or stored.
        if (adUnit.isEmpty()) {
            callback?.invoke(GalviLinError(message = "loading aborted. Adunit is null."))
            Logger.instance.logError("InterstitialAdManager: loading aborted. Adunit is null.")
            return
        }

        // --- Build full ad parameter set (screen size, keywords, ACS url etc.) ---
        val adParameters = buildAdParameters(adConfigHelper, adUnit, aggregatedKeywords, acsUrl)

        // --- Retrieve or create adapter instance ---
        val adapter = getOrCreateAdapter(adParameters)

        // --- Check adapter state before attempting new load ---
        when {
            // isLoading is checked before loadedAd. A repeat call for the same pair is refused,
            // and the existing adapter is left as it is.
            adapter.isLoading -> {
                callback?.invoke(GalviLinError(message = "ad still loading."))
                Logger.instance.logError("InterstitialAdManager: ad still loading.")
                return
            }

            // A loaded ad is never replaced here. It has to be shown or reset first.
            adapter.loadedAd != null -> {
                callback?.invoke(
                    GalviLinError(
                        message = "ad has already been loaded. " +
                                "Please show or reset ad before new loading."
                    )
                )
                Logger.instance.logError(
                    "InterstitialAdManager: ad has already been loaded. " +
                            "Please show or reset ad before new loading."
                )
                return
            }
        }

        // --- Perform ad load via adapter, reset if failure occurs ---
        adapter.load { errorTriple ->
            if (errorTriple != null) {
                // A failed load removes the adapter, so the next load creates a fresh one. The
                // callback then receives the error.
                resetInterstitialAd(
                    placementOrAlias = placementId,
                    category = category,
                    pagetype = pagetype
                )
                callback?.invoke(GalviLinError(message = "ad failed to load: $errorTriple"))
            } else {
                callback?.invoke(null)
            }
        }
    }

    override fun showInterstitialAd(
        activity: Activity,
        placementOrAlias: String,
        category: String,
        pagetype: String?,
        callback: ((AdManagerInterstitialAd?, GalviLinError?) -> Unit)?
    ) {
        // --- Resolve placementId to use as adapter key ---
        val placementId = tagManagerConfigProvider.getPlacementId(placementOrAlias, category, pagetype)

        // --- Attempt to retrieve corresponding adapter ---
        val adapter = adaptersByCategory[category]?.get(placementId)

        // --- Validate ad is loading or already loaded ---
        if (adapter == null || (!adapter.isLoading && adapter.loadedAd == null)) {
            // Reached when no adapter exists, or when it is neither loading nor holding an ad. The
            // callback receives the error on this path.
            Logger.instance.logError(
                "InterstitialAdManager: interstitial with $placementId and $category not found. " +
                        "Please call loadInterstitialAd first"
            )
            callback?.invoke(
                null,
                GalviLinError(
                    message = "interstitial with $placementId and $category not found. " +
                            "Please call loadInterstitialAd first"
                )
            )
            return
        }

        // --- Delegate interstitial show to adapter ---
        adapter.show(activity, callback)
    }

    override fun resetInterstitialAd(
        placementOrAlias: String,
        category: String,
        pagetype: String?
    ) {
        // --- Resolve placementId used as adapter key ---
        val placementId = tagManagerConfigProvider.getPlacementId(placementOrAlias, category, pagetype)

        // --- Retrieve existing adapter for the given placement and category ---
        val adapter = adaptersByCategory[category]?.get(placementId)

        if (adapter == null) {
            Logger.instance.logError("InterstitialAdManager: ads have already been reset or weren't loading")
            return
        }

        // --- Reset adapter state and remove from category map ---
        adapter.reset()
        // After removal, the next load for this pair creates a new adapter instead of reusing the
        // reset one.
        adaptersByCategory[category]?.remove(placementId)

        // --- Remove category entry if no placements remain ---
        if (adaptersByCategory[category]?.isEmpty() == true) {
            // Empty inner maps are dropped, so a category key stays only while it has adapters.
            adaptersByCategory.remove(category)
        }

        // --- Debug log to confirm successful reset ---
        Logger.instance.logDebug(
            "InterstitialAdManager: Ad with placement=$placementId and category=$category successfully reset"
        )
    }

    /**
     * Retrieves an existing adapter or creates a new one based on provided ad parameters.
     */
    private fun getOrCreateAdapter(adParameters: AdParameters): InterstitialAdAdapter {
        // A null category or placement is stored under the empty-string key, so all such calls
        // share one adapter slot.
        val category = adParameters.category.orEmpty()
        val placement = adParameters.placement.orEmpty()

        val adapter = adaptersByCategory[category]?.get(placement)

        // An existing adapter is returned as is, together with its original AdParameters. The new
        // parameters only take effect for a newly created adapter.
        return if (adapter == null) {
            val newAdapter = InterstitialAdAdapter(context, adParameters)
            adaptersByCategory.getOrPut(category) { mutableMapOf() }[placement] = newAdapter
            newAdapter
        } else {
            adapter
        }
    }

    /**
     * Builds ad parameters for display slot configuration and ad targeting.
     */
    private fun buildAdParameters(
        adConfigHelper: AdConfigHelper,
        adUnit: String,
        customKeywords: Map<String, Any?>?,
        acsUrl: String?
    ): AdParameters {
        // The same value goes into both the keyword parameters and AdParameters.
        val appId: Int? = -20

        // sizes holds one entry taken from the current screen. For example, a 1080 x 2340 px
        // screen gives "1080x2340".
        return AdParameters(
            inventoryPath = adConfigHelper.resolvePlacementId(false),
            channel = adConfigHelper.channel,
            pagetype = adConfigHelper.pageType,
            alias = adConfigHelper.isAliasFound,
            xandrAlias = adConfigHelper.placementAlias,
            adUnit = adUnit,
            adUnitTemplate = adConfigHelper.buildAdUnit(false),
            // --- Single size matching the current screen dimensions ---
            sizes = listOf("${context.getScreenWidth()}x${context.getScreenHeight()}"),
            keywords = keywordsProvider.buildKeywords(
                KeywordParameters(
                    placementKey = adConfigHelper.placementKey,
                    adConfigName = adConfigHelper.adConfigName,
                    channel = adConfigHelper.channel,
                    appId = appId,
                    customKeywords = customKeywords,
                    fromInit = false,
                    xandrAlias = adConfigHelper.xandrAlias
                )
            ).toMutableMap().apply {
                // Any "pos" entry from buildKeywords is dropped before the keywords reach
                // AdParameters.
                remove("pos")
            },
            settingsLocal = adConfigHelper.settingsLocal,
            appId = appId,
            isNativeAd = adConfigHelper.isNativeAd,
            lazyLoading = adConfigHelper.lazyLoading,
            enabled = adConfigHelper.isEnabled,
            productKeywords = keywordsProvider.getProductKeywords(
                placementKey = adConfigHelper.placementKey,
                channel = adConfigHelper.channel,
                products = false
            ),
            correlator = keywordsProvider.correlator,
            placementModules = adConfigHelper.placementModules.isNotEmpty(),
            ppid = ppidManager.getPPID(),
            acs = acsUrl
        )
    }

    companion object
}
