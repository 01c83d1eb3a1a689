/*
 * Assembles the four UTM key-value pairs for a share link; campaign, medium and source come from
 * the values provider, while content is a fixed value.
 */
package ch.blick.news.cydevo.ui.provider

import ch.blick.news.base.share.domain.provider.UtmValuesProvider

class CydeVoUtmParametersProvider(
    private val utmValuesProvider: UtmValuesProvider
) {

    /**
     * mapOf keeps insertion order, so the share URL lists campaign, content, medium and source in
     * that order. The campaign key takes the share-button medium value.
     */
    fun buildUtmParameters(applicationPackageName: String) =
        mapOf(
            Keys.CAMPAIGN_KEY to utmValuesProvider.getShareButtonMedium(),
            Keys.CONTENT_KEY to Values.CONTENT_VALUE,
            Keys.MEDIUM_KEY to utmValuesProvider.getMediumForPackage(applicationPackageName),
            Keys.SOURCE_KEY to utmValuesProvider.getSourceForPackage(applicationPackageName),
        )

    companion object {
        @Suppress("ClassName")
        object Keys {
            const val CAMPAIGN_KEY = "utm_campaign"
            const val CONTENT_KEY = "utm_content"
            const val MEDIUM_KEY = "utm_medium"
            const val SOURCE_KEY = "utm_source"
        }

        @Suppress("ClassName")
        object Values {
            const val CONTENT_VALUE = "example-clips"
        }
    }
}
