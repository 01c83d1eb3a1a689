/*
 * Builds one Prebid banner ad unit from size strings like "300x250". Each requestBids call turns
 * the fetched bid result into a PrebidInfo: a targeting map with yl_app_ keys and a yieldlove_meta
 * entry, the size read from hb_size, and the server id.
 */
package ch.valneza.ringieradsdk.internal.utils.prebid

import ch.valneza.ringieradsdk.internal.extensions.isNotEmptyMap
import ch.valneza.ringieradsdk.internal.misc.Logger
import org.json.JSONObject
import org.prebid.mobile.AdSize
import org.prebid.mobile.BannerAdUnit
import org.prebid.mobile.api.data.AdFormat
import java.util.EnumSet

internal class PrebidHelper(private val serverId: String,
                   sizes: List<String>) {
    private var bannerAdUnit: BannerAdUnit? = null

    init {
        // Unparseable strings are dropped; if none are left, the unit below gets width and height
        // 0.
        val sizeList: List<AdSize> = sizes.mapNotNull {
            parseSize(it)
        }
        bannerAdUnit = BannerAdUnit(
                serverId,
                sizeList.firstOrNull()?.width ?: 0,
                sizeList.firstOrNull()?.height ?: 0,
                EnumSet.of(AdFormat.BANNER)
        )
        bannerAdUnit?.stopAutoRefresh()
        sizeList.forEach {
            // The first size is added here as well as being the primary size.
            bannerAdUnit?.addAdditionalSize(it.width, it.height)
        }
    }

    fun requestBids(callback: (PrebidInfo) -> Unit) {
        bannerAdUnit?.fetchDemand { bidInfo ->
            val resultCode = bidInfo.resultCode.name
            Logger.instance.logDebug(
                    "PrebidHelper: Prebid result: $resultCode, configId: ${serverId.ifEmpty { "empty" }}")
            var sizeToLoad: AdSize? = null
            val yieldLoveTargeting = mutableMapOf<String, String>().apply {
                // Keys are copied only when hb_bidder is present; for example hb_pb is stored as
                // yl_app_pb, alongside yieldlove_hb_bidder.
                bidInfo.targetingKeywords?.get("hb_bidder")?.let {
                    sizeToLoad = parseSize(bidInfo.targetingKeywords?.get("hb_size"))
                    // Prebid targeting keys are passed on with the "yl_app_" prefix instead of "hb_"
                    bidInfo.targetingKeywords?.forEach {
                        this[it.key.replace("hb_", "yl_app_")] = it.value
                    }
                    this["yieldlove_hb_bidder"] = it
                }
                // Any returned keyword gives sb:t.pr:t here, even when hb_bidder is absent and
                // nothing else was copied.
                this.put("yieldlove_meta", bidInfo.targetingKeywords?.takeIf { it.isNotEmpty() }
                        ?.let { "pid:${serverId}.sb:t.pr:t" }
                        ?: "pid:${serverId}.sb:f")
            }
            // The payload is logged only when keywords exist, as JSON indented four spaces.
            if (bidInfo.targetingKeywords.isNotEmptyMap()) {
                JSONObject(yieldLoveTargeting.toMap()).toString(4).apply {
                    Logger.instance.logInfo("PrebidHelper: Prebid payload: $this")
                }
            }
            Logger.instance.logDebug(
                    sizeToLoad?.let { "PrebidHelper: Prebid size to load: ${it.width}x${it.height}" }
                            ?: "PrebidHelper: Prebid size not found"
            )
            // The callback runs for every result, failures included, with at least yieldlove_meta
            // in the map.
            callback(PrebidInfo(yieldLoveTargeting, sizeToLoad, serverId))
        }
    }

    private fun parseSize(size: String?): AdSize? {
        // "300x250" gives AdSize(300, 250); a null string or one with fewer than two numeric parts gives null.
        val values = size?.split(Regex("x"))
                ?.mapNotNull { it.toIntOrNull() }?.takeIf { it.size >= 2 }
                ?: return null
        return AdSize(values[0], values[1])
    }

    private companion object
}
