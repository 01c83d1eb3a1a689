/*
 * Pairs a name with a possibly null value, plus a clickability flag that defaults to false.
 */
package ch.valneza.ringieradsdk.internal.ui.models

data class GalviLinDebugInfo(
    val name: String,
    val value: String?,
    val isClickable: Boolean = false
)
