/*
 * A dossier UI event with no payload, so every navigation-item click is the same object.
 */
package ch.blick.news.news.dossier.ui

object ToolbarNavigationItemClickUiEvent : DossierUiEvent
