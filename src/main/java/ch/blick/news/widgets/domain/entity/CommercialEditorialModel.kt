/*
 * Commercial variant holding a label and an optional logo image.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.image.model.ImageModel

data class CommercialEditorialModel(
	override val label: String,
	val logoImageModel: ImageModel?,
) : CommercialModel
