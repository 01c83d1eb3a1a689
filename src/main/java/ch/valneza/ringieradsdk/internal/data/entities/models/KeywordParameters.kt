/*
 * Immutable holder for keyword inputs; each field has a default, so callers set only those they
 * know.
 */
package ch.valneza.ringieradsdk.internal.data.entities.models

data class KeywordParameters(
    val placement: String? = null,
    val publisher: String? = null,
    val channel: String? = null,
    val position: Int? = null,
    val customKeywords: Map<String, Any>? = null,
    val isForUrl: Boolean = false,
    val xandrAlias: String? = null,
)
