/*
 * Author profile widget whose fields are all nullable, including the social media list, so readers
 * must handle absent data at every level.
 */
package ch.blick.news.widgets.data.dto.author

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto

data class AuthorHeadLineDto(
    val bio: String?,
    val imageDto: ImageDto?,
    val isSubscriptionRequired: Boolean?,
    val name: String?,
    val role: String?,
    val socialMediaDtos: List<SocialMediaDto>?
) : WidgetDto {

    /**
     * Each social media entry pairs a src with a type, and both may be null.
     */
    data class SocialMediaDto(
        val src: String?,
        val type: String?
    )
}
