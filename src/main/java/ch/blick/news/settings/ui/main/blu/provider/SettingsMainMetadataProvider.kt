/*
 * Supplies the page metadata for the settings screen as a single Metadata value. Every field is
 * null except the path and context id, the title, the "blick" syndication, a commenting block of
 * null and two false flags, and hasImmersiveHero set to false.
 */
package ch.blick.news.settings.ui.main.blu.provider

import ch.blick.news.news.domain.entity.page.Metadata

/**
 * The metadata property is initialised in the constructor, so each new provider creates its own
 * Metadata object rather than sharing one.
 */
@Suppress("MaxLineLength")
class SettingsMainMetadataProvider {

    /**
     * Fixed metadata for the settings screen; its path and context id are both "/profil".
     */
    val metadata = Metadata(
        adChannel = null,
        articleFeatures = null,
        author = null,
        breadcrumbs = null,
        catchword = null,
        commenting = Metadata.Commenting(null, false, false),
        contentOrigin = null,
        context = null,
        contextId = "/profil",
        creator = null,
        ralraFenAd = null,
        defaultTabType = null,
        firstPublishedDate = null,
        gamification = null,
        hasImmersiveHero = false,
        hasLivescore = null,
        hasLiveUpdatesEnabled = null,
        hasPlaylist = null,
        id = null,
        isPlus = null,
        isPromo = null,
        lastModifiedDate = null,
        matchId = null,
        path = "/profil",
        personalization = null,
        ressort = null,
        sectionIds = null,
        sectionUniqueNames = null,
        sportsData = null,
        syndication = "blick",
        targetContentSubType = null,
        targetContentType = null,
        title = "Profile Settings",
        type = null,
        welcomeAd = null,
    )
}
