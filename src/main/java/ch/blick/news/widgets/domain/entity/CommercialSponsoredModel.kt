/*
 * Same fields as the editorial variant, yet a distinct type with its own equality.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.image.model.ImageModel

data class CommercialSponsoredModel(
	override val label: String,
	val logoImageModel: ImageModel?,
) : CommercialModel
