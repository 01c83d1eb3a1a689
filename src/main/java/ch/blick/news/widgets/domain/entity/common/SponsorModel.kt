/*
 * Groups an optional image, link and text, with value equality over all three, so a null field
 * matches only another null in the same position.
 */
package ch.blick.news.widgets.domain.entity.common

import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageModel

class SponsorModel(
    val imageModel: ImageModel?,
    val link: Link?,
    val text: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SponsorModel) return false

        if (imageModel != other.imageModel) return false
        if (link != other.link) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so an all-null sponsor hashes to 0, yet equals still tells
        // it apart from one whose non-null fields happen to hash to 0.
        var result = imageModel?.hashCode() ?: 0
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SponsorModel(" +
                "imageModel=$imageModel, " +
                "link=$link, " +
                "text=$text" +
                ")"
    }
}
