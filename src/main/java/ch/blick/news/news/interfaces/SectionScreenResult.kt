/*
 * Stateless Parcelable singleton BlickScreenResult whose type alone is the whole payload.
 */
package ch.blick.news.news.interfaces

import kotlinx.parcelize.Parcelize

@Parcelize
object SectionScreenResult: BlickScreenResult
