/*
 * Holds a string result and an error, both null unless passed in.
 */
package ch.valneza.ringieradsdk.external.models

import ch.valneza.ringieradsdk.external.error.GalviLinError

data class GalviLinOneIDCompletion(
    val result: String? = null,
    val error: GalviLinError? = null
)
