// Stand-in for the Teads SDK (tv.teads.sdk.android:sdk), which is not served: only what the app calls.
package tv.teads.sdk

import android.content.Context
import android.view.View

/**
 * An invisible view that tracks the ad slot.
 */
class AdOpportunityTrackerView(context: Context) : View(context)
