/*
 * Declares a singleton object that has no members and holds no state.
 */
package ch.dordario.apgconnect.utils.functional

object Sets
