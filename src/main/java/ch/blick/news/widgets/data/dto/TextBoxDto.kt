/*
 * Text box widget: title, body, type, button label, link, light and dark images, and flags for
 * expansion, link-button visibility and subscription, all nullable.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.common.LinkDto

data class TextBoxDto(
    val body: String?,
    val buttonLabel: String?,
    val imageDarkDto: ImageDto?,
    val imageDto: ImageDto?,
    val isExpanded: Boolean?,
    val isLinkButtonVisible: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val linkDto: LinkDto?,
    val title: String?,
    val type: String?
) : WidgetDto
