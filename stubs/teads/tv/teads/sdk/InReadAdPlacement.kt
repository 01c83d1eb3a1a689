// Stand-in for the Teads SDK (tv.teads.sdk.android:sdk), which is not served: only what the app calls.
package tv.teads.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

/**
 * One in-read placement. A request answers "no fill" through the listener, on the main thread.
 */
class InReadAdPlacement internal constructor(
    val context: Context,
    val pid: Int,
    val settings: AdPlacementSettings
) {
    fun requestAd(requestSettings: AdRequestSettings, listener: InReadAdViewListener): UUID {
        val requestIdentifier = UUID.randomUUID()
        Handler(Looper.getMainLooper()).post { listener.onFailToReceiveAd(NO_FILL) }
        return requestIdentifier
    }

    private companion object {
        const val NO_FILL = "No ad to fill"
    }
}
