/*
 * Declares an empty generic interface with a type parameter T.
 */
package ch.valneza.ringieradsdk.internal.utils.baselistener

internal interface BaseListener<T>
