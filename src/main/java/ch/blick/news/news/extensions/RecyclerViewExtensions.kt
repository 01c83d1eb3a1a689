/*
 * Captures the RecyclerView's scroll offset and content size as a keep-alive status, logging and
 * returning null if measuring throws.
 */
package ch.blick.news.news.extensions

import androidx.recyclerview.widget.RecyclerView
import com.ringpublishing.tracking.data.ContentSize
import com.ringpublishing.tracking.data.KeepAliveContentStatus
import timber.log.Timber

internal fun RecyclerView.toKeepAliveContentStatus(): KeepAliveContentStatus? = try {
    val verticalScrollRange = computeVerticalScrollRange()
    // Width is the measured view width, but height is the whole scrollable range, not the visible
    // height.
    val contentSize = ContentSize(measuredWidth, verticalScrollRange)
    val verticalAppearanceOffset = computeVerticalScrollOffset()

    KeepAliveContentStatus(verticalAppearanceOffset, contentSize)
} catch (exception: Exception) {
    Timber.e(exception, "Unable to provide KeepAliveContentStatus")
    null
}
