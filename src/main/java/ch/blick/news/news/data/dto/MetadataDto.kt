/*
 * Holds article metadata as plain immutable values, with no logic of its own. Every property is
 * nullable and has no default, so callers must pass each one explicitly, null included. Three ad
 * fields reuse AdRingierDto from the widgets package, and the nested classes group breadcrumbs,
 * gamification, personalization and sports data.
 */
package ch.blick.news.news.data.dto

import ch.blick.news.widgets.data.dto.ad.AdRingierDto

/**
 * Dates stay raw strings and are never parsed here, and nullable Booleans keep an absent flag
 * distinct from false.
 */
data class MetadataDto(
    val adChannel: String?,
    val articleFeatures: List<String>?,
    val author: String?,
    val breadcrumbDtos: List<BreadcrumbDto>?,
    val catchword: String?,
    val commentAdDto: AdRingierDto?,
    val contentOrigin: String?,
    val context: String?,
    val contextId: String?,
    val creator: String?,
    val ralraFenAdDto: AdRingierDto?,
    val defaultTabType: String?,
    val firstPublishedDate: String?,
    val gamificationDto: GamificationDto?,
    val hasComments: Boolean?,
    val hasImmersiveHero: Boolean?,
    val hasLivescore: Boolean?,
    val hasLiveUpdatesEnabled: Boolean?,
    val hasPlaylist: Boolean?,
    val id: String?,
    val isPlus: Boolean?,
    val isPromo: Boolean?,
    val lastModifiedDate: String?,
    val matchId: String?,
    val path: String?,
    val personalizationInfoDto: PersonalizationInfoDto?,
    val ressort: String?,
    val sectionIds: List<String>?,
    val sectionUniqueNames: List<String>?,
    val sportsDataDto: SportsDataDto?,
    val syndication: String?,
    val targetContentSubType: String?,
    val targetContentType: String?,
    val title: String?,
    val type: String?,
    val welcomeAdDto: AdRingierDto?
) {
    /**
     * List order in breadcrumbDtos is kept exactly as given, so the trail order is preserved.
     */
    data class BreadcrumbDto(
        val href: String?,
        val title: String?
    )

    data class GamificationDto(
        val active: Boolean?,
        val href: String?,
        val iconUrl: String?,
        val text: String?
    )
    /**
     * contentBlackList is one String, not a list like sectionIds.
     */
    data class PersonalizationInfoDto(val contentBlackList: String?)

    /**
     * Both the wrapper and sportRadarId may be null, so readers must check both.
     */
    data class SportsDataDto(val sportRadarId: String?)
}
