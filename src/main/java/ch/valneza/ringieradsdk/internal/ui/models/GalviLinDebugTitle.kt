/*
 * Wraps a single title string as a value type with data-class equality.
 */
package ch.valneza.ringieradsdk.internal.ui.models

data class GalviLinDebugTitle(
    val title: String
)
