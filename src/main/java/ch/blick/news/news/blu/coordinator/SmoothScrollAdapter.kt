/*
 * Exposes a WidgetCoordinator, held as Any, as an Int callback that passes each value to
 * smoothScrollVertically.
 */
package ch.blick.news.news.blu.coordinator

// ADAPTER: SmoothScroll
internal class SmoothScrollAdapter(private val receiver: Any): (Int) -> Unit {
    fun forwardSmoothScroll(i: Int) {
        (receiver as WidgetCoordinator).smoothScrollVertically(i)
    }

    override fun invoke(e: Int) {
        forwardSmoothScroll(e)
    }
}
