/*
 * Wraps a PageReference as a navigation to carry out later.
 */
package ch.blick.news.news.interfaces

import ch.blick.news.news.container.ui.PageReference

data class PendingNavigation(val pageReference: PageReference)
