/*
 * Holds a banner widget's image, HTTP link and optional name and title, with WidgetModel's block
 * and subscription flag.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

/**
 * Only name and title may be absent; the image and the link are required.
 */
data class SportBannerModel(override val block: Block?,
                            val imageModel: ImageModel,
                            override val isSubscriptionRequired: Boolean?,
                            val link: Link.HttpUrl,
                            val name: String?,
                            val title: String?): WidgetModel()
