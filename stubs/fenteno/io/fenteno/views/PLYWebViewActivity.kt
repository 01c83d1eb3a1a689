// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the SDK's web view screen; it is never opened
// here, and window insets are passed on as they are.
package io.fenteno.views

import android.view.View
import android.view.WindowInsets

class PLYWebViewActivity {
    companion object {
        @JvmStatic
        fun applyWindowInsets(view: View, insets: WindowInsets): WindowInsets = insets

        @JvmStatic
        fun applyAlternateWindowInsets(view: View, insets: WindowInsets): WindowInsets = insets
    }
}
