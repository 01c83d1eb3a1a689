/*
 * Counts ad positions per placement within a category within the current view, so each new view id
 * starts a fresh count.
 */
package ch.valneza.ringieradsdk.internal.utils.pos

import java.util.UUID

internal class PosCounterManagerImpl : PosCounterManager {
    private var currentViewId: String = UUID.randomUUID().toString()
    private var counters = mutableMapOf<String, MutableMap<String, MutableMap<String, Int>>>()
    override fun getPosition(placement: String?, category: String?): Int =
        counters[currentViewId]?.get(category)?.get(placement)
            ?: 0

    /**
     * A nonzero bannerLastPosition is returned unchanged and stores nothing; otherwise successive
     * calls for one placement give 1, 2, 3.
     */
    override fun nextPosition(placement: String, category: String, bannerLastPosition: Int, ): Int =
        // TODO: should we force k/v or allow to be overridden?
        if (bannerLastPosition != 0) bannerLastPosition
        else {
            val viewLevel = counters[currentViewId] ?: mutableMapOf()
            val categoryLevel = viewLevel[category] ?: mutableMapOf()
            (categoryLevel[placement]?.plus(1) ?: 1)
                .also {
                    // Writing back every level keeps any maps newly created by the fallbacks
                    // above.
                    categoryLevel[placement] = it
                    viewLevel[category] = categoryLevel
                    counters[currentViewId] = viewLevel
                }
        }

    override fun setViewId(viewId: String) {
        this.currentViewId = viewId
    }
}
