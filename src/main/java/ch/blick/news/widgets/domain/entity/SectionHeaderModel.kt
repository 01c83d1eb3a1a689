/*
 * Widget data for a section header: optional title, call-to-action text, border colour hex, link
 * and partner logo, plus an optional type.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageSource

data class SectionHeaderModel(
    override val block: Block?,
    val borderColorHex: String?,
    val ctaText: String?,
    override val isSubscriptionRequired: Boolean?,
    val link: Link?,
    val partnerLogo: Logo?,
    val title: String?,
    val type: Type? = null
) : WidgetModel() {

    /**
     * A partner logo must have an image source, but its own link may be null.
     */
    data class Logo(
        val imageSource: ImageSource,
        val link: Link?
    )

    enum class Type {
        SECTION,
        SUB_SECTION
    }

}
