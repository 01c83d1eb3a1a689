// Stand-in for the Teads SDK (tv.teads.sdk.android:sdk), which is not served: only what the app calls.
package tv.teads.sdk.renderer

import android.content.Context
import android.widget.FrameLayout

/**
 * The view that renders an in-read ad.
 */
class InReadAdView(context: Context) : FrameLayout(context) {
    fun clean() {
        removeAllViews()
    }
}
