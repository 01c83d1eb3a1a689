/*
 * Supplies one fixed Metadata record for the menu screen. Every field in it is null or false
 * except path, which is "/menu", and commenting, which is built from null and two false flags.
 */
package ch.blick.news.news.menu.tracking.blu

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider

class MenuMetadataProvider : MetadataProvider {
    /**
     * Built lazily on the first getMetadata call and kept afterwards, so every call on the same
     * provider returns the same instance.
     */
    private val pageMetadata: Metadata by lazy {
        Metadata(
            adChannel = null, articleFeatures = null, author = null, breadcrumbs = null, catchword = null,
            commenting = Metadata.Commenting(null, false, false),
            contentOrigin = null, context = null, contextId = null, creator = null, ralraFenAd = null,
            defaultTabType = null, firstPublishedDate = null, gamification = null, hasImmersiveHero = false,
            hasLivescore = null, hasLiveUpdatesEnabled = null, hasPlaylist = null, id = null, isPlus = null,
            isPromo = null, lastModifiedDate = null, matchId = null,
            path = "/menu",
            personalization = null, ressort = null, sectionIds = null, sectionUniqueNames = null,
            sportsData = null, syndication = null, targetContentSubType = null, targetContentType = null,
            title = null, type = null, welcomeAd = null
        )
    }

    override fun getMetadata(): Metadata = pageMetadata
}
