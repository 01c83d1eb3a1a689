/*
 * Turns a RecyclerView's vertical scroll position into an alpha between 0 and 1 and passes it to
 * subclasses through onAlphaChanged. Each vertical scroll measures how far the first item has
 * moved up and divides that by the threshold. The result is clamped, and it is reported only when
 * it differs from lastAlpha.
 */
package ch.blick.news.news.ui.immersive.behaviour

import androidx.core.math.MathUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class ImmersiveHeaderTransparencyListener(
    private val transparencyOffThresholdPx: Int = 300,
) : RecyclerView.OnScrollListener() {


    var lastAlpha: Float = 0F
        private set

    abstract fun onAlphaChanged(alpha: Float)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy == 0) {
            return
        }

        val scrollOffset = computeScrollOffset(recyclerView)
        // With the default threshold of 300, a first child whose top is at -150 gives an offset of
        // 150 and an alpha of 0.5, and any offset of 300 or more clamps to 1.
        val alpha = MathUtils.clamp(scrollOffset / transparencyOffThresholdPx.toFloat(), 0F, 1F)

        if (alpha == lastAlpha) {
            return
        }

        lastAlpha = alpha

        onAlphaChanged(alpha = lastAlpha)
    }

    private fun computeScrollOffset(recyclerView: RecyclerView): Int {
        val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
            ?: return 0

        // Once the first item has scrolled out, the header is fully opaque.
        if (linearLayoutManager.findFirstVisibleItemPosition() > 0) return transparencyOffThresholdPx

        val firstChild = linearLayoutManager.getChildAt(0) ?: return 0

        return -firstChild.top
    }
}
