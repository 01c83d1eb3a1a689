/*
 * Marker interface with no members, implemented by every dossier action type here.
 */
package ch.blick.news.news.dossier.ui

interface DossierViewModelAction
