/*
 * Keeps the device advertising ID in memory and fills it by querying Google Play services on the
 * background thread of an AsyncManager. When the cache is empty, loadAdvertisingId and
 * whenIdAvailable hand fetchInfo to that thread. fetchInfo writes advertisingId itself, so
 * getAdvertisingId returns an empty string until a fetch succeeds. A failed or null lookup leaves
 * the earlier value untouched.
 */
package ch.valneza.ringieradsdk.internal.utils.advertisingId

import android.content.Context
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.async.AsyncManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal class AdvertisingIdManagerImpl(
    private val asyncManager: AsyncManager,
    private val context: Context,
) : AdvertisingIdManager {

    private var advertisingId = ""
    private var limitAdTracking = false
    private var loaded = false

    override fun loadAdvertisingId() {
        whenIdAvailable(::idCallback)
    }

    override fun getAdvertisingId(): String {
        return advertisingId
    }

    /**
     * The callback runs at once, on the caller's thread, only when an ID is already cached.
     * Otherwise the fetch is scheduled and the callback is not passed on.
     */
    fun whenIdAvailable(callback: (String) -> Unit) {
        if (advertisingId.isNotEmpty()) callback(advertisingId)
        else asyncManager.runInBackground(::fetchInfo)
    }

    private fun fetchInfo() {
        // If the Play services lookup throws, the error is logged and the method returns before
        // any field changes.
        val currentInfo = runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.getOrElse {
            Logger.logError("Advertising manager: loading failed.")
            return
        }

        limitAdTracking = currentInfo.isLimitAdTrackingEnabled
        Logger.logDebug("Advertising manager: is limit ad tracking enabled = $limitAdTracking.")

        val result = runCatching { currentInfo.id }
        if (result.isFailure) {
            Logger.logError("Advertising manager: loading failed.")
        }
        if (result.isSuccess) {
            val id = result.getOrNull()
            Logger.logDebug("Advertising manager: id = $id")
            // A null ID skips this block, so advertisingId keeps its previous value and loaded
            // stays as it was.
            id?.let {
                advertisingId = id
                loaded = true
            }
        }
    }

    private fun idCallback(id: String) {
        advertisingId = id
    }

    companion object
}
