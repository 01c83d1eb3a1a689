/*
 * Sealed root whose implementers, all in this package, expose a label.
 */
package ch.blick.news.widgets.domain.entity

sealed interface CommercialModel {
	val label: String
}
