/*
 * Declares a singleton object with no members and no state.
 */
package ch.dordario.apgconnect.utils.functional

object Lists2
