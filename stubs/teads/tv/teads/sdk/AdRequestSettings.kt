// Stand-in for the Teads SDK (tv.teads.sdk.android:sdk), which is not served: only what the app calls.
package tv.teads.sdk

/**
 * Settings of one ad request.
 */
class AdRequestSettings private constructor(val pageSlotUrl: String?) {
    class Builder {
        private var pageSlotUrl: String? = null

        fun pageSlotUrl(pageSlotUrl: String): Builder = apply { this.pageSlotUrl = pageSlotUrl }

        fun build(): AdRequestSettings = AdRequestSettings(pageSlotUrl)
    }
}
