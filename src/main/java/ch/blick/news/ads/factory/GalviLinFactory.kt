package ch.blick.news.ads.factory

import androidx.annotation.VisibleForTesting
import ch.dordario.apgconnect.ad.AdManager
import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.base.blu.checker.PermissionChecker
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.getPageType
import ch.blick.news.news.domain.extensions.getSectionName

class GalviLinFactory(
    private val adManager: AdManager,
    private val permissionChecker: PermissionChecker
) {
    /**
     * Every value is non-null: a null placement or missing metadata field becomes "" or an empty
     * list.
     */
    fun createAd(
        metadata: Metadata,
        placement: String?,
        slotCode: String,
    ) = GalviLin(
        slotCode = slotCode,
        channel = metadata.getSectionName(),
        targetingKeywordsListMap = metadata.buildListTargeting(),
        targetingKeywordsMap = metadata.buildTargetingMap(placement = placement),
    )

    /**
     * Only the apg and subsectionid keys take lists; every other key goes in the string map.
     */
    private fun Metadata.buildListTargeting() = mapOf(
        Keys.APG to getApgKeywords(),
        Keys.SUBSECTION_ID to getSubsectionIds(this)
    )

    private fun Metadata.buildTargetingMap(
        placement: String?
    ) = mapOf(
        Keys.ARTICLE_ID to getArticleId(this),
        Keys.CONTENTTYPE to getContentType(this),
        Keys.PAGETYPE to getPageType(),
        Keys.PLACEMENT to (placement ?: ""),
        Keys.SYNDICATION to getSyndication(this)
    )

    /*
    The location targeting (APG SDK) should be sent as parameter to ringier ad SDK, using list_targeting. Therefore, list_targeting should contain the Apg Locations array as well apg to Ringier ad sdk
    The location targeting (APG SDK) should have a "disabled" value if the fine location permission is not granted.
    The location targeting (APG SDK) should have an "unavailable" value if all other not defined.
    */
    @VisibleForTesting
    fun getApgKeywords(): List<String> {
        // Without fine location permission the result is always ["disabled"], whatever adManager
        // holds.
        if (!permissionChecker.hasPermission(permission = "android.permission.ACCESS_FINE_LOCATION")) {
            return listOf(DISABLED)
        }
        val keywords = adManager.keywords
        // An empty keyword set gives ["unavailable"], so apg never maps to an empty list;
        // otherwise the keywords are copied into a new list.
        return if (keywords.isEmpty()) listOf(UNAVAILABLE) else keywords.toList()
    }

    @VisibleForTesting
    fun getArticleId(metadata: Metadata): String = metadata.id.orEmpty()

    @VisibleForTesting
    fun getSubsectionIds(metadata: Metadata): List<String> = metadata.sectionIds.orEmpty()

    @VisibleForTesting
    fun getSyndication(metadata: Metadata): String = metadata.syndication.orEmpty()

    @VisibleForTesting
    fun getContentType(metadata: Metadata): String = metadata.targetContentType?.value.orEmpty()

    companion object {
        private const val DISABLED = "disabled"
        private const val UNAVAILABLE = "unavailable"

        // These strings are the targeting key names sent with each ad.
        object Keys {
            const val APG = "apg"
            const val CONTENTTYPE = "contenttype"
            const val ARTICLE_ID = "articleid"
            const val SUBSECTION_ID = "subsectionid"
            const val PAGETYPE = "pagetype"
            const val PLACEMENT = "placement"
            const val SYNDICATION = "syndication"
        }
    }
}
