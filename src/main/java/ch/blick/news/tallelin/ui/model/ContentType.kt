package ch.blick.news.tallelin.ui.model

import ch.blick.news.tallelin.ui.content.community.ui.CommunityContentViewModel
import ch.blick.news.tallelin.ui.content.news.ui.NewsContentViewModel
import ch.blick.news.tallelin.ui.content.tip.ui.TipContentViewModel
import ch.blick.news.tallelin.ui.content.ui.ContentViewModel

/**
 * Defines the type of content supported by the app. Can be be one of following types: `COMMUNITY`, `NEWS` or `TIP`.
 */
enum class ContentType(
    val value: String
) {
    /**
     * value is the lowercase constant name.
     */
    COMMUNITY("community"),
    NEWS("news"),
    TIP("tip");

    companion object {

        /**
         * Inverse of the factory mapping; any other ContentViewModel subtype throws
         * IllegalArgumentException with no message.
         */
        fun fromViewModel(viewModel: ContentViewModel): ContentType {
            return when (viewModel) {
                is CommunityContentViewModel -> COMMUNITY
                is NewsContentViewModel -> NEWS
                is TipContentViewModel -> TIP
                else -> throw IllegalArgumentException()
            }
        }
    }
}
