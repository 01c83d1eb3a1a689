/*
 * Parcelable singleton screen result with no payload, usable as a plain marker.
 */
package ch.blick.news.news.interfaces

import kotlinx.parcelize.Parcelize

@Parcelize
object TallelinScreenResult : BlickScreenResult
