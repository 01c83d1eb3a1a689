// Stand-in for the Teads SDK (tv.teads.sdk.android:sdk), which is not served: only what the app calls.
package tv.teads.sdk

/**
 * The aspect ratio of an ad's media.
 */
class AdRatio(private val ratio: Float) {
    fun getImageRatio(): Float = ratio

    fun calculateHeight(width: Int): Int = if (ratio > 0f) (width / ratio).toInt() else 0
}
