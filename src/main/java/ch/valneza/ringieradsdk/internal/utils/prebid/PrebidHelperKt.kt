/*
 * Converts a Prebid ad size into a Google Mobile Ads size with the same dimensions.
 */
@file:JvmName("PrebidHelperKt")

package ch.valneza.ringieradsdk.internal.utils.prebid

internal fun org.prebid.mobile.AdSize.toGoogleAdSize(): com.google.android.gms.ads.AdSize =
    com.google.android.gms.ads.AdSize(width, height)
