/*
 * Declares a single-method interface that maps an input of type T to a result of type S.
 */
package ch.dordario.apgconnect.utils.functional

interface Function<T, S> {
	fun apply(input: T): S
}
