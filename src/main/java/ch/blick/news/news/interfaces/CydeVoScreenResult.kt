/*
 * Parcelable result that nests another, possibly null, screen result inside itself.
 */
package ch.blick.news.news.interfaces

import kotlinx.parcelize.Parcelize

@Parcelize
data class CydeVoScreenResult(val previousScreenResult: BlickScreenResult?) : BlickScreenResult
