/*
 * Builds an AdLoadListenerDelegate and applies init to it, so callers register their lambdas
 * inside one block.
 */
package ch.valneza.ringieradsdk.internal.ads

import ch.valneza.ringieradsdk.internal.ads.GalviLinBase.AdLoadListener

internal fun createAdLoadListener(init: AdLoadListenerDelegate.() -> Unit): AdLoadListener {
    return AdLoadListenerDelegate().apply(init)
}
