/*
 * Parcelable singleton screen result with no payload, for the article screen.
 */
package ch.blick.news.news.interfaces

import kotlinx.parcelize.Parcelize

@Parcelize
object ArticleScreenResult : BlickScreenResult
