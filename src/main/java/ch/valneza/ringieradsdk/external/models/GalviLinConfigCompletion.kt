/*
 * Carries the outcome of an ad config load: a parsed AdConfig, its raw JSON map, and an error that
 * defaults to null.
 */
package ch.valneza.ringieradsdk.external.models

import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig

data class GalviLinConfigCompletion(
    val adConfig: AdConfig?,
    val plainJson: Map<String, Any>?,
    val error: GalviLinError? = null
)
