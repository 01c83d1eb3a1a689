/*
 * Reads the screen width and picks and combines allowed sizes. The implementation keeps the
 * fitting entry with the largest minWidth, narrows it to the user sizes, then appends the
 * non-empty defaults.
 */
package ch.valneza.ringieradsdk.internal.utils.adsizes

import ch.valneza.ringieradsdk.internal.data.network.models.AllowedSizes

internal interface GalviLinSizesManager {
    fun getScreenWidth(): Int

    fun hasAllowedSizes(allowedSizes: List<AllowedSizes>?): Boolean

    fun getClosestAllowedSizesToScreenWidth(
        allowedSizes: List<AllowedSizes>?,
        userSizes: List<String>
    ): AllowedSizes

    fun mergeSizes(defaultSizes: List<String>?, allowedSizes: AllowedSizes): List<String>
}
