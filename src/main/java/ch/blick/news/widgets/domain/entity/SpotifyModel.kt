/*
 * Widget data wrapping a parsed Spotify HttpUrl, with a nullable block and subscription flag.
 */
package ch.blick.news.widgets.domain.entity

import okhttp3.HttpUrl

data class SpotifyModel(
    override val block: Block?,
    val httpUrl: HttpUrl,
    override val isSubscriptionRequired: Boolean?
) : WidgetModel()
