/*
 * Pairs an optional minimum width with size strings; sizes defaults to an empty list.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

data class AllowedSizes(
    val minWidth: Int? = null,
    val sizes: List<String>? = emptyList()
)
