/*
 * Reports network reachability from the ConnectivityManager's active network.
 */
package ch.blick.news.base.networking

import android.net.ConnectivityManager

class NetworkReachabilityProvider(
    private val connectivityManager: ConnectivityManager
) {

    fun isNetworkReachable(): Boolean {
        val activeNetwork = connectivityManager.activeNetworkInfo
        // False when no network is active, and already true while still connecting.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }
}
