package ch.blick.news.configuration.blu.provider

import ch.blick.news.base.configuration.BackendUrl
import ch.blick.news.configuration.model.Configuration
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class GiftArticleSharingConfigurationProvider {

    internal fun getGiftArticleSharingConfiguration(): Configuration.GiftArticleSharing =
        Configuration.GiftArticleSharing(
            faqUrl = FAQ_URL.toHttpUrl(),
            giftArticleSharingApiBaseUrl = BackendUrl.of(API_BASE_URL, "gift").toHttpUrl(),
        )

    companion object {
        private const val FAQ_URL = "https://www.newsportal.example/services/geschenk-artikel-faq/"
        private const val API_BASE_URL = "https://gift.news.example/"
    }
}
