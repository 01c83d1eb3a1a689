package ch.valneza.ringieradsdk.internal.utils.adsizes

import android.content.Context
import ch.valneza.ringieradsdk.internal.data.network.models.AllowedSizes
import ch.valneza.ringieradsdk.internal.extensions.getScreenWidthDp
import ch.valneza.ringieradsdk.internal.extensions.isWidthAtLeast

internal class GalviLinSizesManagerImpl(private val context: Context) : GalviLinSizesManager {
    override fun getScreenWidth(): Int {
        return context.getScreenWidthDp()
    }
    override fun hasAllowedSizes(allowedSizes: List<AllowedSizes>?): Boolean {
        // Entries without minWidth count as 0, so they fit any screen.
        return allowedSizes?.filter { context.isWidthAtLeast(it.minWidth ?: 0) }.isNullOrEmpty().not()
    }

    override fun getClosestAllowedSizesToScreenWidth(
        allowedSizes: List<AllowedSizes>?,
        userSizes: List<String>
    ): AllowedSizes {
        // Of the entries that fit, the largest minWidth wins. For example, on a 400dp screen with
        // minWidths 320, 768 and 0, the fitting ones are 0 and 320, so 320 is picked. An empty
        // AllowedSizes is returned when nothing fits.
        val finalSizes = allowedSizes
            ?.filter { context.isWidthAtLeast(it.minWidth ?: 0) }
            ?.sortedByDescending { it.minWidth ?: 0 }
            ?.firstOrNull()
            ?: AllowedSizes()

        return if (userSizes.isEmpty()) {
            finalSizes
        } else {
            // Keeps only sizes also in userSizes, in allowed order and without duplicates; null
            // sizes stay null.
            AllowedSizes(finalSizes.minWidth, finalSizes.sizes?.intersect(userSizes.toSet())?.toList())
        }
    }

    override fun mergeSizes(defaultSizes: List<String>?, allowedSizes: AllowedSizes): List<String> {
        val mergedSizes = ArrayList<String>()
        // Allowed sizes come first, then non-empty defaults; duplicates are kept.
        mergedSizes.addAll(allowedSizes.sizes.orEmpty())
        defaultSizes?.forEach {
            if (it.isNotEmpty()) mergedSizes.add(it)
        }

        return mergedSizes
    }
}
