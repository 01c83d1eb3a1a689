/*
 * An action with no payload, so every use refers to the same singleton.
 */
package ch.blick.news.news.dossier.ui

object HideRefreshingAction : DossierViewModelAction
