/*
 * View-model event for going back from the dossier screen, carrying a screen result that may be
 * null.
 */
package ch.blick.news.news.dossier.ui

import ch.blick.news.news.interfaces.BlickScreenResult

data class DossierNavigationBackEvent(val screenResult: BlickScreenResult?) : DossierViewModelEvent
