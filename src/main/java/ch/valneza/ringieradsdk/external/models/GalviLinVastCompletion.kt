/*
 * Holds a VAST result's URL, dictionary and error; every field defaults to null, so callers set
 * only those they have.
 */
package ch.valneza.ringieradsdk.external.models

import ch.valneza.ringieradsdk.external.error.GalviLinError

data class GalviLinVastCompletion(
    val url: String? = null,
    val dictionary: Map<String, Any>? = null,
    val error: GalviLinError? = null
)
