/*
 * Declares position counters keyed by view, category and placement that can be read, advanced, or
 * moved to another view.
 */
package ch.valneza.ringieradsdk.internal.utils.pos

internal interface PosCounterManager {
    fun getPosition(placement: String?, category: String?): Int
    fun nextPosition(placement: String, category: String, bannerLastPosition: Int, ): Int
    fun setViewId(viewId: String)

    companion object {

    }
}
