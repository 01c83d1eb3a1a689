package ch.dordario.apgconnect.networking

import android.content.Context
import android.os.Build
import ch.dordario.apgconnect.storage.OptOutStore
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Recognition of the current device. Reading the advertising id blocks, so this is built off the
 * main thread.
 */
class ServerInformationDevice(context: Context) : ProguardVisible {
    var ad_id: String? = null

    var limit_ad_tracking: Boolean = false

    var manual_opt_out: Boolean = OptOutStore.isManualOptOut(context)

    var os: String = "android"

    var os_version: String? = Build.VERSION.RELEASE

    var manufacturer: String? = Build.MANUFACTURER

    var model: String? = Build.MODEL

    init {
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.getOrNull()?.let {
            ad_id = it.id
            limit_ad_tracking = it.isLimitAdTrackingEnabled
        }
    }
}
