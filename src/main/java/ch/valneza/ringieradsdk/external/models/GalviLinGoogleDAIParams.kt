/*
 * Groups the inputs for a Google DAI request; only placementOrAlias and category are required, the
 * rest default to null or empty.
 */
package ch.valneza.ringieradsdk.external.models

data class GalviLinGoogleDAIParams(
    val placementOrAlias: String,
    val category: String,
    val pagetype: String? = null,
    val customKeywords: Map<String, List<String>> = emptyMap(),
    val urlString: String? = null
)
