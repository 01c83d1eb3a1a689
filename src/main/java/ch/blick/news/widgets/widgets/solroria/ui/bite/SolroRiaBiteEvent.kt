/*
 * Closed set of events that bite view models push into their subject.
 */
package ch.blick.news.widgets.widgets.solroria.ui.bite

sealed interface SolroRiaBiteEvent
