/*
 * Encodes true as 1, while false and null both give 0.
 */
package ch.valneza.ringieradsdk.internal.extensions

internal fun Boolean?.toFlagString(): String = if (this == true) "1" else "0"
