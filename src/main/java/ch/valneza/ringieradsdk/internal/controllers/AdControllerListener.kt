/*
 * Declares the refresh callback that AdController fires after re-running ad setup.
 */
package ch.valneza.ringieradsdk.internal.controllers

interface AdControllerListener {
    interface AdRefreshListener {
        fun onRefresh()
    }
}
