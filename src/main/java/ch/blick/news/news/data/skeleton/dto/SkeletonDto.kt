/*
 * Nullable shape of the skeleton payload, grouping ad settings, plus-sharing settings, feature
 * flags, sorted competition ids, the menu and video settings. Any field may be absent, and
 * SkeletonDtoMapper decides which gaps are fatal.
 */
package ch.blick.news.news.data.skeleton.dto

import ch.blick.news.widgets.data.dto.ad.AdRingierDto

data class SkeletonDto(
    val adsDto: AdsDto?,
    val blickPlusDto: BlickPlusDto?,
    val featureFlagsDto: FeatureFlagsDto?,
    val fmtCompetitionEntityIdsSorted: List<String>?,
    val menuDto: MenuDto?,
    val videoDto: VideoDto?
) {

    data class AdsDto(
        val cydeVoAdRingierDto: AdRingierDto?
    )

    data class BlickPlusDto(
        val plusSharingLinkGenerationAmount: Int?
    )

    data class FeatureFlagsDto(
        val isArticleQuestionsEnabled: Boolean?,
        val isFollowMyTeamEnabled: Boolean?,
        val isRelatedEntitiesEnabled: Boolean?,
        val isTripletModuleEnabled: Boolean?
    )

    /**
     * The mapper passes this value through unchanged, even when it is null.
     */
    data class VideoDto(
        val videoTypeThresholdInSeconds: Int?
    )
}
