/*
 * Parcelable singleton screen result with no payload, for the home screen.
 */
package ch.blick.news.news.interfaces

import kotlinx.parcelize.Parcelize

@Parcelize
object HomeScreenResult : BlickScreenResult
