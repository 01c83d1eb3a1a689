/*
 * Being sealed, its implementations must share this module and package; PlayingError is one.
 */
package ch.blick.news.seldato.model

sealed interface VideoError {
    val code: Int
}
