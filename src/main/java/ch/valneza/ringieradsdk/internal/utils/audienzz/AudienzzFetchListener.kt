/*
 * Callbacks for fetch results. Both have empty defaults, so implementers override only what they
 * need.
 */
package ch.valneza.ringieradsdk.internal.utils.audienzz

public interface AudienzzFetchListener {
    public fun onLoaded() {}
    public fun onFailed() {}
}
