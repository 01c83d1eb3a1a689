/*
 * Builds video ad request URLs for three kinds of ad request (VAST, SSAI or VMAP) from the
 * tag-manager ad configuration, keywords, device identifiers and consent state. fetchAdUrl either
 * builds the URL at once when the configuration is ready, or registers a one-shot listener that
 * builds it on readiness or reports the error through the callback. buildUrl resolves the module
 * settings and endpoint and writes the config name, app id, member id, endpoint and placement into
 * instance fields. It then hands off to buildVastUrl or buildVmapUrl, which read those fields, so
 * buildUrl must run before either builder.
 */
package ch.valneza.ringieradsdk.internal.utils.videourl

import android.net.Uri
import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.external.models.GalviLinConfigCompletion
import ch.valneza.ringieradsdk.external.models.GalviLinVastCompletion
import ch.valneza.ringieradsdk.external.models.GalviLinVideoUrlParams
import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters
import ch.valneza.ringieradsdk.internal.data.network.models.SettingsModule
import ch.valneza.ringieradsdk.internal.extensions.buildPlacementKey
import ch.valneza.ringieradsdk.internal.extensions.findModuleForPlacement
import ch.valneza.ringieradsdk.internal.extensions.findModuleSettings
import ch.valneza.ringieradsdk.internal.extensions.joinWithoutWhitespace
import ch.valneza.ringieradsdk.internal.extensions.resolvePlacementKey
import ch.valneza.ringieradsdk.internal.extensions.stripWhitespaceValues
import ch.valneza.ringieradsdk.internal.extensions.toFlagString
import ch.valneza.ringieradsdk.internal.extensions.toMap
import ch.valneza.ringieradsdk.internal.extensions.toQueryString
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.advertisingId.AdvertisingIdManager
import ch.valneza.ringieradsdk.internal.utils.consent.ConsentManager
import ch.valneza.ringieradsdk.internal.utils.keywords.KeywordsProvider
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider
import ch.valneza.ringieradsdk.internal.utils.uuid.PPIDManager

internal class GalviLinVideoAdUrlBuilder(
    private val tagManagerConfigProvider: TagManagerConfigProvider,
    private val keywordsProvider: KeywordsProvider,
    private val advertisingIdManager: AdvertisingIdManager,
    private val ppidManager: PPIDManager,
    private val consentManager: ConsentManager,
) {
    /**
     * These fields are overwritten by buildUrl on each call and read by the builders, so between
     * calls they hold values from the last build.
     */
    private var configName: String = ""
    private var appId: String = ""
    private var bundleId: String = ""
    private var memberId: String = ""
    private var endpointUrl: String = ""
    private var placementId: String = ""

    /**
     * Uses params.urlString first, then the ad config url; when both are null the builder is
     * returned unchanged and no referrer parameter is added.
     */
    private fun appendReferrer(builder: Uri.Builder, params: GalviLinVideoUrlParams): Uri.Builder {
        val referrer = params.urlString
            ?: tagManagerConfigProvider.getAdConfig()?.url
            ?: return builder
        return builder.appendQueryParameter("referrer", referrer)
    }

    private fun buildVastUrl(
        params: GalviLinVideoUrlParams,
        keywords: Map<String, Any>,
        endpointParam: GalviLinVideoUrlEndpointParamTypes
    ): String {
        // buildUpon keeps the endpoint's own path and query, and every parameter below is appended
        // after them with its key and value percent-encoded.
        val uriBuilder = Uri.parse(endpointUrl).buildUpon()
        val config = tagManagerConfigProvider.getAdConfig()
        // The placement key is built from the placementId resolved in buildUrl and the context id,
        // with an empty context when contextId is null.
        uriBuilder.appendQueryParameter("inv_code", config.buildPlacementKey(placementId, params.contextId ?: ""))
        uriBuilder.appendQueryParameter("member", memberId)
        uriBuilder.appendQueryParameter("psa", "0")
        uriBuilder.appendQueryParameter("st", "mobile_app")
        uriBuilder.appendQueryParameter("appid", appId)
        // toInt truncates a fractional duration, so 30.7 is sent as "30".
        params.duration?.let {
            uriBuilder.appendQueryParameter(
                "duration",
                it.toInt().toString()
            )
        }
        uriBuilder.appendQueryParameter("ppid", ppidManager.getPpid())
        uriBuilder.appendQueryParameter("ifa_type", "aaid")
        uriBuilder.appendQueryParameter("ifa", advertisingIdManager.getAdvertisingId())
        // Splitting never yields an empty list, so this is the text before the first underscore,
        // such as "abc" for "abc_de", or the whole name when it has no underscore.
        uriBuilder.appendQueryParameter("kw_publisher", configName.split(Regex("_")).firstOrNull())
        // For container "X" and context "home" this sends "X_home"; a null context leaves a
        // trailing underscore, as in "X_".
        uriBuilder.appendQueryParameter("kw_section",
            tagManagerConfigProvider.getContainerId() + "_" + (params.contextId ?: ""))
        uriBuilder.appendQueryParameter("kw_platform", tagManagerConfigProvider.getContainerId())
        uriBuilder.appendQueryParameter("kw_format", placementId)
        getGdprParams().forEach { (key, value) -> uriBuilder.appendQueryParameter(key, value) }
        appendReferrer(uriBuilder, params)
        // String values are sent as kw_<key>; lists keep only their String elements, joined;
        // values of any other type are skipped.
        keywords.forEach { entry ->
            when (val keywordValue = entry.value) {
                is String -> {
                    uriBuilder.appendQueryParameter("kw_${entry.key}", keywordValue)
                }

            is List<*> -> {
                uriBuilder.appendQueryParameter(
                    "kw_${entry.key}",
                    keywordValue.filterIsInstance<String>().joinWithoutWhitespace()
                )
            }
            }
        }
        // Both branches build the same URL and differ only in the log label.
        if (endpointParam == GalviLinVideoUrlEndpointParamTypes.ENDPOINT_SSAI_PARAM) {
            Logger.instance.logError("Xandr SSAI VAST URL: ${uriBuilder.build()}")
        } else {
            Logger.instance.logError("Xandr Normal VAST URL: ${uriBuilder.build()}")
        }
        return uriBuilder.build().toString()
    }

    private fun buildVmapUrl(params: GalviLinVideoUrlParams, keywords: Map<String, Any>): String {
        val uriBuilder = Uri.parse(endpointUrl).buildUpon()
        // Publisher and language are the first and last underscore-separated parts of configName,
        // so "abc_de" gives "abc" and "de", and a name without an underscore gives the whole name
        // for both.
        uriBuilder.appendQueryParameter("publisher", configName.split(Regex("_")).firstOrNull())
        uriBuilder.appendQueryParameter("language", configName.split(Regex("_")).lastOrNull())
        uriBuilder.appendQueryParameter("platform", tagManagerConfigProvider.getContainerId())
        uriBuilder.appendQueryParameter("channel", params.contextId)
        uriBuilder.appendQueryParameter("formats", params.formats?.joinToString(","))
        // Unlike the VAST builder, which adds one kw_ parameter per keyword, all keywords go into
        // the single t parameter.
        uriBuilder.appendQueryParameter("t", keywords.toQueryString())
        uriBuilder.appendQueryParameter("adbreaks", params.adBreaks)
        // Here the duration is appended as is, without the truncation the VAST builder applies.
        params.duration?.let { uriBuilder.appendQueryParameter("duration", params.duration.toString()) }
        uriBuilder.appendQueryParameter("appid", appId)
        uriBuilder.appendQueryParameter("st", "mobile_app")
        uriBuilder.appendQueryParameter("vtype", params.vType)
        uriBuilder.appendQueryParameter("ppid", ppidManager.getPpid())
        uriBuilder.appendQueryParameter("ifa_type", "aaid")
        uriBuilder.appendQueryParameter("ifa", advertisingIdManager.getAdvertisingId())
        getGdprParams().forEach { (key, value) -> uriBuilder.appendQueryParameter(key, value) }
        appendReferrer(uriBuilder, params)
        Logger.instance.logError("Xandr VMAP url: $uriBuilder")
        return uriBuilder.build().toString()
    }

    /**
     * A null result, from missing settings or an unset endpoint field, makes buildUrl return null.
     */
    private fun getEndpoint(endpointParam: GalviLinVideoUrlEndpointParamTypes, moduleSettings: SettingsModule?): String? {
        return when (endpointParam) {
            GalviLinVideoUrlEndpointParamTypes.ENDPOINT_VAST_PARAM ->
                moduleSettings?.vastEndpoint
            GalviLinVideoUrlEndpointParamTypes.ENDPOINT_SSAI_PARAM ->
                moduleSettings?.ssaiEndpoint
            GalviLinVideoUrlEndpointParamTypes.ENDPOINT_VMAP_PARAM ->
                moduleSettings?.vmapEndpoint
        }
    }

    /**
     * Both URL builders append these two consent entries: the applicability flag and the stored TC
     * string.
     */
    private fun getGdprParams(): Map<String, String> {
        return mapOf(
            "gdpr" to consentManager.isGdprApplicable().toFlagString(),
            "gdpr_consent" to consentManager.tcString,
        )

    }

    /**
     * Returns the URL string, or null when no endpoint resolves or the resolved endpoint is empty;
     * the Any? type is why fetchAdUrl casts the result.
     */
    private fun buildUrl(params: GalviLinVideoUrlParams, endpointParam: GalviLinVideoUrlEndpointParamTypes): Any? {
        val adConfig = tagManagerConfigProvider.getAdConfig()
        configName = adConfig?.name ?: ""
        val placements = tagManagerConfigProvider.getPlacements(params.contextId)
        // For VMAP, placementId is cleared and the module comes from the first format in
        // params.formats for which a placement module exists.
        val moduleSettings: SettingsModule? = if (endpointParam == GalviLinVideoUrlEndpointParamTypes.ENDPOINT_VMAP_PARAM) {
            placementId = ""
            val firstMatchingFormat = params.formats?.firstOrNull { format ->
                adConfig?.findModuleForPlacement(
                    format, placements, params.pagetype
                ) != null
            }
            // Without a matching format the AppNexus module is used
            if (firstMatchingFormat.isNullOrEmpty()) {
                adConfig.findModuleSettings("AppNexus")
            } else {
                adConfig?.findModuleForPlacement(
                    firstMatchingFormat, placements, params.pagetype
                )
            }
        } else {
            // Only this branch resolves placementId; a null placementOrAlias is resolved as an
            // empty key.
            val resolvedPlacement = placements.resolvePlacementKey(params.placementOrAlias ?: "", params.pagetype)
            placementId = resolvedPlacement
            adConfig?.findModuleForPlacement(resolvedPlacement, placements)
        }
        // Returning here leaves appId, bundleId and memberId holding values from the previous
        // build.
        endpointUrl = getEndpoint(endpointParam, moduleSettings) ?: return null
        appId = adConfig?.appId ?: ""
        bundleId = adConfig?.bundleId ?: ""
        // The member id falls back to the network id when no member id is set, and to an empty
        // string when neither is set.
        memberId = moduleSettings?.memberId ?: moduleSettings?.networkId ?: ""
        // Keywords are built before the placementId fallback below, so for VMAP, or when
        // resolution gave an empty key, the placement passed here is empty.
        val rawKeywords = keywordsProvider.buildKeywords(
            KeywordParameters(
                placement = placementId,
                channel = params.contextId,
                customKeywords = params.customKeywords.stripWhitespaceValues(),
                isForUrl = true,
            )
        ).toMutableMap()
        // The hasppid keyword is dropped so it is never sent as a kw_ or t entry; the PPID itself
        // goes out as its own ppid parameter.
        rawKeywords.remove("hasppid")
        // Fall back to the raw placement or alias when none was resolved
        if (placementId.isEmpty()) {
            placementId = params.placementOrAlias ?: ""
        }
        // A non-null but empty endpoint also yields null.
        if (endpointUrl.isEmpty()) return null
        // VAST and SSAI share one builder; their different endpoints were already chosen by
        // getEndpoint, and endpointParam only changes the log label.
        val output = when (endpointParam) {
            GalviLinVideoUrlEndpointParamTypes.ENDPOINT_VAST_PARAM -> {
                buildVastUrl(params, rawKeywords, endpointParam)
            }

            GalviLinVideoUrlEndpointParamTypes.ENDPOINT_SSAI_PARAM -> {
                buildVastUrl(params, rawKeywords, endpointParam)
            }

            GalviLinVideoUrlEndpointParamTypes.ENDPOINT_VMAP_PARAM -> {
                buildVmapUrl(params, rawKeywords)
            }
        }
        return output
    }

    /**
     * Fetch Ad Url builder
     * @param params GalviLinVideoUrlParams : Ad param
     * @param endpointParam GalviLinVideoUrlEndpointParamTypes : Ad url type(VAST VMAP SSAI?)
     * @param returnAsObject Boolean : return value in map object or not
     * @param callback ((GalviLinVastCompletion) -> Unit)? : return url
     */
    fun fetchAdUrl(
        params: GalviLinVideoUrlParams,
        endpointParam: GalviLinVideoUrlEndpointParamTypes,
        callback: ((GalviLinVastCompletion) -> Unit)? = null,
        returnAsObject: Boolean = false
    ): Any? {
        // When the configuration is ready, the same result is built once, passed to the callback
        // and returned.
        if (tagManagerConfigProvider.isReady()) {
            val output = buildUrl(params, endpointParam)
            callback?.invoke(
                GalviLinVastCompletion(
                    url = if (returnAsObject) null else output as? String,
                    dictionary = if (returnAsObject) output?.toMap() else null,
                    error = null
                )
            )
            return if (returnAsObject) output?.toMap() else if (output is String) output else null
        } else {
            // When the configuration is not ready, the call returns null now and the result
            // reaches the caller only through the callback, so with no callback nothing receives
            // the URL.
            val listener = object : TagManagerConfigProvider.OnConfigReadyListener {
                override fun onConfigReady(galviLinConfigCompletion: GalviLinConfigCompletion) {
                    val output = buildUrl(params, endpointParam)
                    callback?.invoke(
                        GalviLinVastCompletion(
                            url = if (returnAsObject) null else output as? String,
                            dictionary = if (returnAsObject) output?.toMap() else null,
                            error = null
                        )
                    )
                    // The listener unregisters itself after its first delivery, so a later
                    // readiness event does not build or report again.
                    tagManagerConfigProvider.removeOnConfigReadyListener(this)
                }

                override fun onError(error: Throwable) {
                    // The configuration failure is wrapped with its original message and cause and
                    // reported with no url or dictionary.
                    val configError = GalviLinError(
                        message = error.message,
                        throwable = error
                    )
                    callback?.invoke(
                        GalviLinVastCompletion(
                            url = null,
                            dictionary = null,
                            error = configError
                        )
                    )
                    tagManagerConfigProvider.removeOnConfigReadyListener(this)
                }
            }
            tagManagerConfigProvider.addOnConfigReadyListener(listener)
            return null
        }
    }
}
