/*
 * Schedules delayed refresh callbacks on the main thread and caps how many of them run at
 * maxRefreshCount. startAutoRefresh stores the listener and posts one delayed tick. onRefreshTick
 * counts that tick and calls the listener. Once the cap is reached, a further tick removes the
 * callback and drops the handler. After the handler is dropped, whether by that tick or by
 * stopAutoRefresh, later starts still store a listener but post nothing.
 */
package ch.valneza.ringieradsdk.internal.utils.autorefresh

import android.os.Handler
import android.os.Looper
import ch.valneza.ringieradsdk.internal.misc.Logger

internal class AutoRefreshManager(
    private val refreshIntervalMs: Int,
    private val maxRefreshCount: Int
) {

    private var refreshRunnable: Runnable? = null
    private var refreshCount = 0

    private var handler: Handler? = Handler(Looper.getMainLooper())

    private var listener: (() -> Unit)? = null

    init {
        // A value of -1 marks refresh as disabled by config. The interval is logged in whole
        // seconds, so 30500 ms shows as 30.
        if (maxRefreshCount == -1) {
            Logger.instance.logError("Auto-refresh manager: Auto-refresh disabled, because the parameters are disabled in the config")
        } else {
            Logger.instance.logError("Auto-refresh manager: Auto-refresh interval = ${refreshIntervalMs / 1000} seconds. Refreshing count = $maxRefreshCount")
        }
    }

    fun startAutoRefresh(listener: () -> Unit) {
        this.listener = listener
        // A zero count, a zero interval or -1 stores the listener but schedules nothing.
        if (maxRefreshCount == 0 || refreshIntervalMs == 0 || maxRefreshCount == -1) return

        refreshRunnable = Runnable { onRefreshTick() }
        handler?.postDelayed(refreshRunnable!!, refreshIntervalMs.toLong())
    }

    private fun onRefreshTick() {
        // With a cap of 3, ticks raise the count to 1, 2 and 3, and each of them calls the
        // listener. A tick that arrives at 3 only stops.
        if (refreshCount < maxRefreshCount) {
            refreshCount++
            if (refreshCount == maxRefreshCount) {
                Logger.instance.logDebug("Auto-refresh last loading. Refresh count = $refreshCount. Max refresh count = $maxRefreshCount")
            } else {
                Logger.instance.logDebug("Auto-refresh continues. Refresh count = $refreshCount. Max refresh count = $maxRefreshCount")
            }
            listener?.invoke()
        } else {
            Logger.instance.logDebug("Auto-refresh stopped. Refresh count = $refreshCount. Max refresh count = $maxRefreshCount")
            refreshRunnable?.let { handler?.removeCallbacks(it) }
            handler = null
        }
    }

    fun stopAutoRefresh() {
        refreshRunnable?.let { handler?.removeCallbacks(it) }
        handler = null
        listener = null
    }

    /**
     * Applies the same disable checks as startAutoRefresh, and also requires that the cap has not
     * yet been reached.
     */
    fun canRefresh(): Boolean {
        return maxRefreshCount != 0 &&
                refreshIntervalMs != 0 &&
                maxRefreshCount != -1 &&
                refreshCount < maxRefreshCount
    }
}
