/*
 * Holds optional parameters as one immutable value: each field defaults to null, except
 * customKeywords, which defaults to an empty map.
 */
package ch.valneza.ringieradsdk.external.models

data class GalviLinVideoUrlParams(
    val placementOrAlias: String? = null,
    val contextId: String? = null,
    val pagetype: String? = null,
    val formats: List<String>? = null,
    val adBreaks: String? = null,
    val vType: String? = null,
    val customKeywords: Map<String, List<String>> = emptyMap(),
    val duration: Int? = null,
    val urlString: String? = null
)
