/*
 * Supplies a constant Metadata for the Blick+ subscription offer page to anything that depends on
 * MetadataProvider. It holds no state, so every call yields the same values.
 */
package ch.blick.news.news.subscription.offerpage.blu.provider

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider

/**
 * Apart from commenting, path, ressort, type and the plus, promo and immersive-hero flags, every
 * Metadata field is passed as null.
 */
class BlickPlusOfferPageMetadataProvider : MetadataProvider {
    override fun getMetadata(): Metadata {
        // Every call builds a fresh, fixed Metadata. It is flagged as a Blick+ page, is not a
        // promo, and is tracked under the "abos" type.
        return Metadata(
            adChannel = null, articleFeatures = null, author = null, breadcrumbs = null, catchword = null,
            commenting = Metadata.Commenting(null, false, false),
            contentOrigin = null, context = null, contextId = null, creator = null, ralraFenAd = null,
            defaultTabType = null, firstPublishedDate = null, gamification = null, hasImmersiveHero = false,
            hasLivescore = null, hasLiveUpdatesEnabled = null, hasPlaylist = null, id = null,
            isPlus = true,
            isPromo = false,
            lastModifiedDate = null, matchId = null,
            path = "/blickplus/abos",
            personalization = null,
            ressort = "abo_landing_page",
            sectionIds = null, sectionUniqueNames = null, sportsData = null, syndication = null,
            targetContentSubType = null, targetContentType = null, title = null,
            type = "abos",
            welcomeAd = null
        )
    }

    /**
     * Empty companion object; it declares no members here.
     */
    companion object
}
