/*
 * Stores an ACS URL and suspends to fetch a payload that may be absent.
 */
package ch.valneza.ringieradsdk.internal.utils.audienzz

public interface AudienzzManager {

    public fun setAcsUrl(acsUrl: String?)

    public suspend fun fetchPayload(): AudienzzResultPayload?

    public companion object
}
