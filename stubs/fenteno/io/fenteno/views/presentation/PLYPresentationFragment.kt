// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the fragment that holds a presentation; here
// presentations come back deactivated, and window insets are passed on as they are.
package io.fenteno.views.presentation

import android.view.View
import android.view.WindowInsets

class PLYPresentationFragment {
    companion object {
        @JvmStatic
        fun applyWindowInsets(fragment: PLYPresentationFragment, view: View, insets: WindowInsets): WindowInsets = insets
    }
}
