/*
 * Holds an optional message and an optional throwable; both default to null.
 */
package ch.valneza.ringieradsdk.external.error

data class GalviLinError(
    val message: String? = null,
    val throwable: Throwable? = null,
)
