// Stand-in for the subscriptions/paywall SDK io.fenteno (not served): the Google Play store of the SDK. There is no
// billing here: nothing is bought and nothing can be restored.
package io.fenteno.google

import io.fenteno.models.PLYError

open class GoogleStore {
    val name: String = "Google"

    companion object {
        /** The end of a store request that reports to a callback: there is no store here, so nothing to report. */
        @JvmStatic
        fun handleResultWithCallback(store: GoogleStore, flag: Boolean, callback: Function1<*, *>, success: Boolean, error: PLYError?): Any = Unit

        /** The end of a store request for one product id: there is no store here, so nothing to report. */
        @JvmStatic
        fun handleResultWithString(store: GoogleStore, productId: String, flag: Boolean, success: Boolean, error: PLYError?): Any = Unit
    }
}
