/*
 * Exposes the ad SDK's public calls as static methods, and each one hands its work to a component
 * from GalviLinServiceLocator or to GalviLinPreferenceManager. start must run first, because it
 * initializes both of those with the context and configuration. Of the other methods, only
 * addContextKeyword checks the initialized flag. The rest call the locator directly, whatever
 * state it is in.
 */
package ch.valneza.ringieradsdk

import android.content.Context
import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.external.models.GalviLinOneIDCompletion
import ch.valneza.ringieradsdk.external.models.GalviLinVideoUrlParams
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.GalviLinPreferenceManager
import ch.valneza.ringieradsdk.internal.utils.videourl.GalviLinVideoUrlEndpointParamTypes

object GalviLin {
    /**
     * Only start sets this to true, after the preference manager and locator are initialized;
     * addContextKeyword is the only other reader.
     */
    private var initialized = false

    @JvmStatic
    fun setTargeting(contextKeywords: Map<String, String>, correlator: String?, acsUrl: String?) {
        // Context keywords and the correlator go to one provider and the ACS URL to another; a
        // null URL is passed on as it is.
        GalviLinServiceLocator.getKeywordsProvider().setContextKeywords(contextKeywords, correlator)
        GalviLinServiceLocator.getAudienzzManager().setAcsUrl(acsUrl)
    }

    @JvmStatic
    fun loadConfig(
        category: String,
        placementOrAlias: String,
        pagetype: String? = null,
        onConfigReadyCallback: (Map<String, Any>?, GalviLinError?) -> Unit
    ) {
        GalviLinServiceLocator.getTagManagerConfigProvider().loadConfig(category, placementOrAlias, pagetype, onConfigReadyCallback)
    }

    @JvmStatic
    fun buildVideoAdUrl(galviLinVideoUrlParams: GalviLinVideoUrlParams): String? {
        // The safe cast turns a null or non-String result of fetchAdUrl into null instead of
        // throwing.
        return GalviLinServiceLocator.getGalviLinVideoAdUrlBuilder().fetchAdUrl(galviLinVideoUrlParams, GalviLinVideoUrlEndpointParamTypes.ENDPOINT_VMAP_PARAM) as? String
    }

    @JvmStatic
    fun trackView(viewId: String) {
        GalviLinServiceLocator.getPosCounterManager().setViewId(viewId)
    }

    @JvmStatic
    fun isTrackingAllowed(): Boolean {
        return GalviLinPreferenceManager.isDebugModeEnabled()
    }

    @JvmStatic
    fun isPrivacyConsentGiven(): Boolean {
        return GalviLinPreferenceManager.isTestModeEnabled()
    }

    @JvmStatic
    fun requestOneIdLogin(email: String, completion: ((GalviLinOneIDCompletion) -> Unit)? = null): Unit? {
        return GalviLinServiceLocator.getOneIdManager().setEmail(email, completion)
    }

    @JvmStatic
    fun reloadAds() {
        GalviLinServiceLocator.getWelcomeAdStateManager().reset()
    }

    @JvmStatic
    fun setDebugMode(isDebugMode: Boolean) {
        GalviLinPreferenceManager.setDebugModeEnabled(isDebugMode)
    }

    @JvmStatic
    fun addContextKeyword(key: String, value: String) {
        // Before start, the keyword is logged as an error and dropped; after it, the pair is sent
        // as a one-entry global keyword map.
        if (!initialized) {
            Logger.logError("Ringier Ad SDK is not initialized. Please call GalviLin.start() first.")
            return
        }

        GalviLinServiceLocator.getKeywordsProvider().setGlobalKeywords(mapOf(key to value))
    }

    @JvmStatic
    fun setPublisherProvidedId(ppid: String?) {
        GalviLinServiceLocator.getPpidManager().setPpid(ppid)
    }

    @JvmStatic
    fun start(context: Context, configuration: Configuration) {
        // A repeated call returns here, so a later call with a different configuration has no
        // effect.
        if (initialized) {
            return
        }

        // These two come first because every component fetched below is obtained from the locator
        // that is set up here.
        GalviLinPreferenceManager.initialize(context)
        GalviLinServiceLocator.initialize(context, configuration)

        // The flag is set before the remaining steps, so if one of them throws, later calls to
        // start still return early.
        initialized = true

        GalviLinServiceLocator
            .getInitializerManager()
            .logInitSuccess()

        GalviLinServiceLocator
            .getTagManagerConfigProvider()
            .initialize(configuration.configUrl, configuration.platform)

        GalviLinServiceLocator
            .getOneIdManager()
            .observeConsent()

        GalviLinServiceLocator
            .getAdvertisingIdManager()
            .loadAdvertisingId()
    }

    /**
     * configUrl has no default and must always be given; start passes it and platform to the tag
     * manager config provider.
     */
    data class Configuration (
        val configAssetPath: String? = null,
        val shouldLogToConsole: Boolean = false,
        val configUrl: String,
        val platform: String = "MobileAppAndroid"
    )
}
