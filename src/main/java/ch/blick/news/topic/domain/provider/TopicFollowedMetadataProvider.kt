/*
 * Provides a constant Metadata for the "/fmt_my_teams" entity page. It is created once, lazily,
 * when getMetadata is first called, and the same object is returned on every later call.
 */
package ch.blick.news.topic.domain.provider

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider

class TopicFollowedMetadataProvider : MetadataProvider {

    /**
     * Mostly null fields. id and path are both "/fmt_my_teams", type drops the slash, the target
     * content type is ENTITY, and commenting is made from null and two false flags.
     */
    private val metadataLazy: Lazy<Metadata> = lazy {
        Metadata(
            adChannel = null, articleFeatures = null, author = null, breadcrumbs = null, catchword = null,
            commenting = Metadata.Commenting(null, false, false),
            contentOrigin = null, context = null, contextId = null, creator = null, ralraFenAd = null,
            defaultTabType = null, firstPublishedDate = null, gamification = null, hasImmersiveHero = false,
            hasLivescore = null, hasLiveUpdatesEnabled = null, hasPlaylist = null,
            id = "/fmt_my_teams",
            isPlus = null, isPromo = null, lastModifiedDate = null, matchId = null,
            path = "/fmt_my_teams",
            personalization = null, ressort = null, sectionIds = null, sectionUniqueNames = null,
            sportsData = null, syndication = null, targetContentSubType = null,
            targetContentType = Metadata.TargetContentType.ENTITY,
            title = null,
            type = "fmt_my_teams",
            welcomeAd = null
        )
    }

    /**
     * Never null. The default synchronized lazy builds the object once even when threads race on
     * the first call.
     */
    override fun getMetadata(): Metadata = metadataLazy.value
}
