/*
 * Reads the ad config and the placements of a channel from TagManagerConfigProvider. It resolves a
 * placement key from the given name or alias and copies the placement's fields into read-only
 * properties. updateSelection then picks the first placement module and its pixel sizes.
 * validateLoad, resolvePlacementId, buildAdUnit and getAdUnitPath read this state, so
 * loadPlacement must run before them. Each loadPlacement overwrites most of the fields.
 * placementAlias, firstModule and pixelCreativeSizes keep their earlier values until they are set
 * again.
 */
package ch.valneza.ringieradsdk.internal.utils.confighelpers

import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.internal.adapters.AdAdapter
import ch.valneza.ringieradsdk.internal.adapters.XandrAdAdapter
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.data.network.models.AdPlacement
import ch.valneza.ringieradsdk.internal.data.network.models.AllowedSizes
import ch.valneza.ringieradsdk.internal.data.network.models.LazyLoading
import ch.valneza.ringieradsdk.internal.data.network.models.Modules
import ch.valneza.ringieradsdk.internal.data.network.models.SettingsLocal
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import ch.valneza.ringieradsdk.internal.extensions.buildPlacementKey
import ch.valneza.ringieradsdk.internal.extensions.getAdUnitPath
import ch.valneza.ringieradsdk.internal.extensions.isPlacementMissing
import ch.valneza.ringieradsdk.internal.extensions.secondsToMillis
import ch.valneza.ringieradsdk.internal.extensions.resolvePlacementKey
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider

/**
 * Resolves a placement of a channel from the tag manager config and keeps its settings.
 */
internal class AdConfigHelper(
    private val tagManagerConfigProvider: TagManagerConfigProvider
) {

    /**
     * Null until loadPlacement runs, and it is passed still nullable as the receiver of the
     * extension helpers.
     */
    private var adConfig: AdConfig? = null
    var placement: AdPlacement? = null
        private set
    var settingsLocal: SettingsLocal? = null
        private set
    /**
     * Holds a copy of the placement's modules, so changing it does not touch the placement. It is
     * empty when the placement or its module list is missing.
     */
    var placementModules: MutableList<String> = mutableListOf()
        private set
    /**
     * Records the size taken at load time and is not updated later.
     */
    var moduleCount = 0
        private set
    var placementKey = ""
        private set
    var pageType: String? = null
        private set
    var channel: String = ""
        private set
    var xandrAlias: String? = null
        private set
    var placementAlias: String? = null
        private set
    /**
     * Set from isPlacementMissing on the passed name. When it is true, that name is stored as
     * placementAlias.
     */
    var isAliasFound: Boolean = false
        private set
    /**
     * Starts as true, but loadPlacement sets it to false when the placement is missing or its
     * enabled flag is not true.
     */
    var isEnabled: Boolean = true
        private set
    var isNativeAd: Boolean = false
        private set
    /**
     * Holds blocked and default sizes from getSizes, or null when no config module matches
     * firstModule.
     */
    var pixelCreativeSizes: List<String>? = null
        private set
    var allowedSizes: List<AllowedSizes>? = null
        private set
    var firstModule: String? = null
        private set

    private var selectedModule: Modules? = null
    var adConfigName: String? = null
        private set
    var lazyLoading: LazyLoading? = null
        private set
    var isWelcomeAd = false
        private set
    /**
     * Replaced on each loadPlacement by the config's template, with this same literal as the
     * fallback.
     */
    private var adUnitTemplate: String =
        "/__NETWORK_ID__/__PUBLISHER__/__PUBLISHER_____PLATFORM__/__PUBLISHER_____PLATFORM_____CHANNEL__/__PUBLISHER_____PLATFORM_____CHANNEL_____FORMAT__"
    private var placements: Map<String, AdPlacement>? = null

    /**
     * Blocked and default pixel creative sizes of the given module.
     */
    private fun getSizes(module: Modules): List<String> {
        // The list always has two entries, blocked first and default second, and a missing setting
        // becomes an empty entry.
        val sizeList: MutableList<String> = mutableListOf()
        sizeList.add(module.settings?.blockPixelCreativeSize ?: "")
        sizeList.add(module.settings?.defaultPixelCreativeSize ?: "")
        return sizeList
    }

    // The last module of the config whose name equals the first placement module
    private fun selectModule() {
        // When several modules share the name, the later one wins. No match leaves both fields
        // null.
        selectedModule = adConfig?.modules?.findLast { it.name == firstModule }
        pixelCreativeSizes = selectedModule?.let { getSizes(it) }
    }

    /**
     * For Xandr the Xandr alias falling back to the placement key, otherwise the placement key.
     */
    fun resolvePlacementId(isXandr: Boolean): String =
        if (isXandr) xandrAlias ?: placementKey else placementKey

    /**
     * Missing placement, disabled placement or a reached welcome-ad capping limit give a
     * [GalviLinError]. Returns null when the load may proceed.
     */
    fun validateLoad(): GalviLinError? {
        // A missing placement is checked first because isEnabled is also false in that case, and
        // this order gives the more specific message.
        if (placement == null) {
            val desc = "There is no placement = $placementKey in channel = $channel"
            return GalviLinError(message = desc)
        }
        if (!isEnabled) {
            val desc = "$placementKey is disabled. Loading aborted."
            return GalviLinError(message = desc)
        }
        // The capping check runs only for welcome ads that already passed the checks above. It
        // passes the config's slot intervals, which may be null, to the state manager.
        if (isWelcomeAd) {
            val stateManager = GalviLinServiceLocator.getWelcomeAdStateManager()
            val slotTimeIntervals = adConfig?.settings?.slotTimeIntervals
            if (!stateManager.canLoadAd(slotTimeIntervals, placementKey, channel)) {
                return GalviLinError(message = "Capping limit has been reached, will ignore the load.")
            }
        }
        return null
    }

    /**
     * A Xandr load is detected by the adapter type, and a null adapter counts as non-Xandr.
     */
    fun getAdUnitPath(adAdapter: AdAdapter?): String =
        adConfig.getAdUnitPath(adAdapter is XandrAdAdapter, channel, placementKey)

    fun buildAdUnit(isXandr: Boolean): String {
        // For a Xandr load with no Xandr alias, the placement key is used, the same as for
        // non-Xandr.
        return adConfig.buildPlacementKey(resolvePlacementId(isXandr), channel)
    }

    fun loadPlacement(
        placementOrAlias: String,
        category: String,
        pageType: String? = null,
        isWelcomeAd: Boolean = false
    ) {
        this.isWelcomeAd = isWelcomeAd

        // The config and placements are fetched again on every call, so a later load picks up any
        // changes from the provider.
        adConfig = tagManagerConfigProvider.getAdConfig()
        placements = tagManagerConfigProvider.getPlacements(category)

        adConfigName = adConfig?.name ?: ""
        adUnitTemplate =
            adConfig?.settings?.adUnitTemplate
                ?: "/__NETWORK_ID__/__PUBLISHER__/__PUBLISHER_____PLATFORM__/__PUBLISHER_____PLATFORM_____CHANNEL__/__PUBLISHER_____PLATFORM_____CHANNEL_____FORMAT__"

        this.pageType = pageType
        channel = category
        // Resolved against the channel's placements, which may be null, using the given name or
        // alias and the page type.
        placementKey = placements.resolvePlacementKey(placementOrAlias, pageType)

        placement = placements?.get(placementKey)
        xandrAlias = placement?.xandrAlias
        placementModules = placement?.modules?.toMutableList() ?: mutableListOf()
        moduleCount = placementModules.size

        val settings = placement?.setting
        val reloadAfter = settings?.reloadAfter
        // A missing reloadAfter stays null through the conversion.
        val normalizedReloadAfter = reloadAfter?.secondsToMillis()

        // A null fluidSize counts as false.
        settingsLocal = SettingsLocal(
            normalizedReloadAfter,
            settings?.reloadMax,
            settings?.fluidSize == true,
            prebidServerId = settings?.prebidServerId
        )

        allowedSizes = placement?.allowedSizes
        lazyLoading = placement?.lazyLoading
        // A null enabled flag counts as disabled, so validateLoad rejects the load.
        isEnabled = placement?.enabled == true
        isNativeAd = placement?.native == true

        // When this is false, placementAlias is not cleared and keeps any value from an earlier
        // load.
        isAliasFound = placements.isPlacementMissing(placementOrAlias)
        if (isAliasFound) placementAlias = placementOrAlias
    }

    // Selects the first placement module and its pixel creative sizes
    fun updateSelection() {
        // firstModule is null when the placement has no modules.
        firstModule = placementModules.firstOrNull()

        selectModule()
    }
}
