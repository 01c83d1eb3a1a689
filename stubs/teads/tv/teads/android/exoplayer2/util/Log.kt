// Stand-in for the Teads SDK's private ExoPlayer copy (tv.teads.sdk.android:sdk), which is not served: only what the app calls.
package tv.teads.android.exoplayer2.util

object Log {
    @JvmStatic
    fun w(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }
}
