// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the TV form of the subscription detail screen;
// no subscription is shown here, so a touch is not consumed.
package io.fenteno.views.subscriptions.tv

import android.view.MotionEvent
import android.view.View

class PLYSubscriptionDetailTvFragment {
    companion object {
        @JvmStatic
        fun onViewTouched(event: MotionEvent, view: View): Boolean = false
    }
}
