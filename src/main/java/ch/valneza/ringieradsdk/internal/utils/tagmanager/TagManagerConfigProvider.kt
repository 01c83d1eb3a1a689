package ch.valneza.ringieradsdk.internal.utils.tagmanager

import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.external.models.GalviLinConfigCompletion
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.data.network.models.AdPlacement

/**
 * Integration interface for initializing and providing the tag manager configuration.
 *
 */
internal interface TagManagerConfigProvider {

    /**
     * Initialize the tag manager configuration.
     *
     * @param configUrl of the configuration to load.
     * @param platform the configuration is requested for.
     */
    fun initialize(configUrl: String, platform: String)

    /**
     * Category may be null; a null result means no placement map is available.
     */
    fun getPlacements(category: String?): Map<String, AdPlacement>?

    fun onConfigUrl(onConfigReadyCallback: (configUrl: String?) -> Unit)

    /**
     * Pagetype defaults to null, so callers without a page type can omit it.
     */
    fun getPlacementId(placementOrAlias: String, category: String, pagetype: String? = null): String

    /**
     * The isForXandr flag switches between the Xandr key form and the default one.
     */
    fun buildPlacementKey(isForXandr: Boolean, placement: String, category: String): String

    fun onConfigCompletion(onConfigReadyCallback: (GalviLinConfigCompletion) -> Unit)

    /**
     * The callback gets the config map together with configError, which is nullable and carries
     * any failure.
     */
    fun loadConfig(category: String, placementOrAlias: String, pagetype: String?, onConfigReadyCallback: (config: Map<String, Any>?, configError: GalviLinError?) -> Unit)

    fun getAdConfig(): AdConfig?

    interface OnConfigReadyListener {
        // Success passes the completion; failure goes to onError as a Throwable.
        fun onConfigReady(galviLinConfigCompletion: GalviLinConfigCompletion)
        fun onError(error: Throwable)
    }

    fun isReady(): Boolean

    fun addOnConfigReadyListener(listener: OnConfigReadyListener)

    fun removeOnConfigReadyListener(listener: OnConfigReadyListener)

    fun getTagManagerVersion(): String?

    fun getContainerId(): String

    fun getTagManagerUrl(): String

    /**
     * Returns keys and values from the tag manager.
     *
     * @return map of keys and values.
     */
    fun getTagValues(): Map<String, String>?

    companion object
}
