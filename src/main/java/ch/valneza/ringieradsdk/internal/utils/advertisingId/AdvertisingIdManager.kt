/*
 * Contract for starting an advertising ID load and reading the cached ID.
 */
package ch.valneza.ringieradsdk.internal.utils.advertisingId

interface AdvertisingIdManager {

    fun loadAdvertisingId()
    fun getAdvertisingId(): String
}
