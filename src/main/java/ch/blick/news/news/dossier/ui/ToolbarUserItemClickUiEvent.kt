/*
 * A dossier UI event with no payload, so every user-item click is the same object.
 */
package ch.blick.news.news.dossier.ui

object ToolbarUserItemClickUiEvent : DossierUiEvent
