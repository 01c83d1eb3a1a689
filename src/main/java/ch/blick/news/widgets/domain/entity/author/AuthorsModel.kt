/*
 * Carries a widget that lists several authors, with an optional brand image and content origin.
 */
package ch.blick.news.widgets.domain.entity.author

import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

/**
 * Block and isSubscriptionRequired override WidgetModel members; the authors list is non-null but
 * may be empty.
 */
data class AuthorsModel(
    val authors: List<AuthorItemModel>,
    override val block: Block?,
    val brandImage: ImageModel?,
    val contentOrigin: String?,
    override val isSubscriptionRequired: Boolean?
) : WidgetModel()
