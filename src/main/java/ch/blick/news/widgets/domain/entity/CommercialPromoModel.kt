/*
 * Commercial variant holding only the label, with no logo image.
 */
package ch.blick.news.widgets.domain.entity

data class CommercialPromoModel(
	override val label: String,
) : CommercialModel
