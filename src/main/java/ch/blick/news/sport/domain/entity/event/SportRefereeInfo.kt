/*
 * Holds a referee's names, nationality and an optional image model.
 */
package ch.blick.news.sport.domain.entity.event

import ch.blick.news.image.model.ImageModel

data class SportRefereeInfo(
    val firstName: String,
    val imageModel: ImageModel?,
    val lastName: String,
    val nationality: String
)
