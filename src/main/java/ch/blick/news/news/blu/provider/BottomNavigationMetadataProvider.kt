package ch.blick.news.news.blu.provider

import ch.blick.news.news.domain.entity.page.Metadata

/**
 * Builds the metadata of a bottom navigation tab from its path and title; every other field is empty.
 */
class BottomNavigationMetadataProvider {

    fun createMetadata(path: String, title: String): Metadata = Metadata(
        adChannel = null, articleFeatures = null, author = null, breadcrumbs = null, catchword = null,
        commenting = Metadata.Commenting(null, false, false),
        contentOrigin = null, context = null, contextId = null, creator = null, ralraFenAd = null,
        defaultTabType = null, firstPublishedDate = null, gamification = null, hasImmersiveHero = false,
        hasLivescore = null, hasLiveUpdatesEnabled = null, hasPlaylist = null, id = null, isPlus = null,
        isPromo = null, lastModifiedDate = null, matchId = null,
        path = path,
        personalization = null, ressort = null, sectionIds = null, sectionUniqueNames = null,
        sportsData = null, syndication = null, targetContentSubType = null, targetContentType = null,
        title = title, type = null, welcomeAd = null
    )
}
