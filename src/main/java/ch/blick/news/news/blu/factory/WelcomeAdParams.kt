/*
 * Holds the ad slot code and section name that a DorneVexModel is built from.
 */
package ch.blick.news.news.blu.factory

data class WelcomeAdParams(
    val adIdNative: String,
    val category: String
)
