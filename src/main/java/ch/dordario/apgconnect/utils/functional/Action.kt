/*
 * Declares a generic interface with type parameter T and no members.
 */
package ch.dordario.apgconnect.utils.functional

interface Action<T>
