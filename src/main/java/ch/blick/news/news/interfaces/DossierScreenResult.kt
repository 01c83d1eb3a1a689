/*
 * Parcelable singleton screen result with no payload, for the dossier screen.
 */
package ch.blick.news.news.interfaces

import kotlinx.parcelize.Parcelize

@Parcelize
object DossierScreenResult : BlickScreenResult
