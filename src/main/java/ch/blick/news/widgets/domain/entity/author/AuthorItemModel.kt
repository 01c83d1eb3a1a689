/*
 * Describes one author entry in a list, with image, link, name, role and type.
 */
package ch.blick.news.widgets.domain.entity.author

import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageModel
import java.util.UUID

/**
 * Each instance gets a random UUID string as id unless the caller passes one.
 */
data class AuthorItemModel(
    val id: String = UUID.randomUUID().toString(),
    val imageModel: ImageModel?,
    val link: Link?,
    val name: String,
    val role: String?,
    val type: String?
)
