// Stand-in for the Teads SDK (tv.teads.sdk.android:sdk), which is not served: only what the app calls.
package tv.teads.sdk

import android.content.Context

/**
 * SDK entry point.
 */
object TeadsSDK {
    fun createInReadPlacement(context: Context, pid: Int, settings: AdPlacementSettings): InReadAdPlacement =
        InReadAdPlacement(context, pid, settings)
}
