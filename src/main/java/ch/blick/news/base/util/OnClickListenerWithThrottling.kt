/*
 * Forwards a click only if at least throttlingTimeoutMilliseconds passed since the last forwarded
 * one; dropped clicks do not restart the wait.
 */
package ch.blick.news.base.util

import android.view.View

class OnClickListenerWithThrottling(
    private val throttlingTimeoutMilliseconds: Long,
    private val onClickListener: (View) -> Unit
) : View.OnClickListener {

    /**
     * Starting at 0 lets the first click through.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= throttlingTimeoutMilliseconds) {
            onClickListener(v)
            lastClickTime = currentTime
        }
    }

    companion object
}
