/*
 * A dossier UI event with no payload, so every reload click is the same object.
 */
package ch.blick.news.news.dossier.ui

object ReloadScreenClickUiEvent : DossierUiEvent
