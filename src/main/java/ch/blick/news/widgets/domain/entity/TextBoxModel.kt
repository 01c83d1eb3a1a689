/*
 * Widget data for a text box: title and body are required, while image, link, button label and the
 * expansion and button-visibility flags may be null.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageModel

data class TextBoxModel(
    override val block: Block?,
    val body: String,
    val buttonLabel: String?,
    val imageModel: ImageModel?,
    val isExpanded: Boolean?,
    val isLinkButtonVisible: Boolean?,
    override val isSubscriptionRequired: Boolean?,
    val link: Link?,
    val title: String,
) : WidgetModel()
