/*
 * A dossier UI event with no payload, so every pull-to-refresh is the same object.
 */
package ch.blick.news.news.dossier.ui

object PullToRefreshUiEvent : DossierUiEvent
