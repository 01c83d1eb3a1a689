/*
 * Widget model for a brand box: optional title, body, image, button label and link, plus its block
 * and subscription flag.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageModel

data class BrandBoxModel(
    override val block: Block?,
    val body: String?,
    val buttonLabel: String?,
    val imageModel: ImageModel?,
    override val isSubscriptionRequired: Boolean?,
    val link: Link?,
    val title: String?,
) : WidgetModel()
