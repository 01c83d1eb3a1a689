/*
 * Widget model for embedded content described by optional HTML code, an OkHttp URL, a minimum
 * height in dp and an SSO flag.
 */
package ch.blick.news.widgets.domain.entity

import okhttp3.HttpUrl

data class EmbeddedContentModel(
	override val block: Block?,
	val htmlCode: String?,
	val httpUrl: HttpUrl?,
	override val isSubscriptionRequired: Boolean?,
	val minHeightDp: Int?,
	val withSSO: Boolean?,
) : WidgetModel()
