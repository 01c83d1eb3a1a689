package ch.blick.news.configuration.blu.provider

import ch.blick.news.configuration.model.Configuration
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class CommentingConfigurationProvider {

    internal fun getCommentingConfiguration(): Configuration.Commenting = Configuration.Commenting(
        faqUrl = FAQ_URL.toHttpUrl(),
    )

    companion object {
        private const val FAQ_URL = "https://www.newsportal.example/services/community-faq/"
    }
}
