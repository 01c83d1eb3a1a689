/*
 * A parcelable BlickScreenResult with no fields, so it can travel in a Bundle.
 */
package ch.blick.news.news.interfaces

import kotlinx.parcelize.Parcelize

@Parcelize
object MenuScreenResult: BlickScreenResult
