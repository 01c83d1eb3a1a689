/*
 * Holds one bid result: targeting map, optional size to load, and config id.
 */
package ch.valneza.ringieradsdk.internal.utils.prebid

import org.prebid.mobile.AdSize

internal data class PrebidInfo(val prebidPayload: Map<String, String>,
                      val sizeToLoad: AdSize?,
                      private val configId: String?)
