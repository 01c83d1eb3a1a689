/*
 * Widget data for an embedded social post, pairing its parsed HttpUrl with the network it comes
 * from.
 */
package ch.blick.news.widgets.domain.entity

import okhttp3.HttpUrl

data class SocialModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val postUrl: HttpUrl,
    val social: Social
) : WidgetModel() {
    enum class Social {
        BLUE_SKY,
        FACEBOOK,
        INSTAGRAM,
        TWITTER,
        TIKTOK
    }
}
