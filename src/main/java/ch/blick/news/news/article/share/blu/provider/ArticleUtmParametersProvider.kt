/*
 * Builds the UTM query-parameter maps for shared article links. Gift links get fixed campaign,
 * medium and source values. Ordinary shares take all three from UtmValuesProvider, which picks
 * medium and source by the sharing app's package name.
 */
package ch.blick.news.news.article.share.blu.provider

import ch.blick.news.base.share.domain.provider.UtmValuesProvider

class ArticleUtmParametersProvider(
    private val utmValuesProvider: UtmValuesProvider,
) {
    companion object {
        /**
         * Query parameter names used as the keys in both maps returned below.
         */
        object Keys {
            const val CAMPAIGN = "utm_campaign"
            const val MEDIUM = "utm_medium"
            const val SOURCE = "utm_source"
        }

        object Values {
            /**
             * Fixed source value for gift links; ordinary shares get their source from
             * UtmValuesProvider instead.
             */
            const val GIFT = "examplenews-gift"
        }
    }

    /**
     * Returns the utm parameters for a gift
     */
    fun getGiftUtmParameters() = mapOf(
        Keys.CAMPAIGN to "share-button",
        Keys.MEDIUM to "social",
        Keys.SOURCE to Values.GIFT,
    )

    /**
     * Returns the campaign, and the source and medium according to [applicationPackageName].
     */
    fun getShareUtmParameters(applicationPackageName: String) = mapOf(
        Keys.CAMPAIGN to utmValuesProvider.getShareButtonMedium(),
        Keys.MEDIUM to utmValuesProvider.getMediumForPackage(applicationPackageName),
        Keys.SOURCE to utmValuesProvider.getSourceForPackage(applicationPackageName),
    )
}
