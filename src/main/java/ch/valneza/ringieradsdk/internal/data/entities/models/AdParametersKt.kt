/*
 * Maps ad request parameters and the result of a load into a GalviLinBannerDebugInfo record. It is
 * a single extension function with no shared state, and JvmName fixes its Java class name as
 * AdParametersKt.
 */
@file:JvmName("AdParametersKt")

package ch.valneza.ringieradsdk.internal.data.entities.models

import ch.valneza.ringieradsdk.external.models.GalviLinBannerDebugInfo

import com.appnexus.opensdk.ANAdResponseInfo

/**
 * The isWelcomeAd and correlator parameters shadow the receiver's same-named properties, so the
 * record gets the arguments (default false and null). loadedSize joins the dimensions, so 320 and
 * 50 give "320x50". A null lazyLoading gives "null" strings for both enabled and offset.
 */
internal fun AdParameters.toGalviLinDebugInfo(
    moduleName: String,
    width: Int,
    height: Int,
    isWelcomeAd: Boolean = false,
    xandrParams: ANAdResponseInfo? = null,
    xandrNativeParams: ANAdResponseInfo? = null,
    gamParams: String? = null,
    correlator: String? = null,
    isFluid: Boolean = false,
    prebidKeywords: Map<String, Any>? = null,
    errorMessage: String? = null
) = GalviLinBannerDebugInfo(
    moduleName = moduleName,
    category = category,
    isNative = isNative,
    placement = placement,
    isAlias = isAlias,
    alias = alias,
    pagetype = pagetype,
    isWelcomeAd = isWelcomeAd,
    widthRaw = width,
    heightRaw = height,
    loadedSize = "${width}x${height}",
    keywords = keywords,
    allSizes = allSizes,
    position = position,
    autoRefresh = settingsPlacement,
    lazyLoading = mapOf(
        "enabled" to lazyLoading?.enabled.toString(),
        "offset" to lazyLoading?.offset.toString()
    ),
    isEnabled = isEnabled,
    targeting = targeting,
    inventoryCode = inventoryCode,
    ppid = ppid,
    xandrParams = xandrParams,
    xandrNativeParams = xandrNativeParams,
    gamParams = gamParams,
    correlator = correlator,
    isFluid = isFluid,
    prebidKeywords = prebidKeywords,
    errorPayload = errorMessage
)
