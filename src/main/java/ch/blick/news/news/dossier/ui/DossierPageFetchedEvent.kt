/*
 * View-model event that wraps one fetched dossier Page.
 */
package ch.blick.news.news.dossier.ui

import ch.blick.news.news.data.page.Page

data class DossierPageFetchedEvent(val page: Page) : DossierViewModelEvent
