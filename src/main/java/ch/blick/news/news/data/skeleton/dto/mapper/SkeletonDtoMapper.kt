/*
 * Converts the skeleton payload into a Skeleton model, with mapSkeleton as the entry point. The
 * menu and the video section are required: if the menu cannot be mapped or the video block is
 * absent, the result is null and an error is logged. Every other section is optional or falls back
 * to a constant from the Default companion. The follow-my-team flag also consults Preference
 * before the remote value. Menu mapping is delegated to MenuDtoMapper.
 */
package ch.blick.news.news.data.skeleton.dto.mapper

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.preference.Preference
import ch.blick.news.news.data.skeleton.dto.SkeletonDto
import ch.blick.news.news.data.skeleton.model.MenuModel
import ch.blick.news.news.data.skeleton.model.Skeleton
import ch.blick.news.widgets.data.dto.ad.AdRingierDto

import timber.log.Timber

class SkeletonDtoMapper(
    private val menuDtoMapper: MenuDtoMapper,
    private val preference: Preference
) {

    private fun mapAd(adRingierDto: AdRingierDto): Skeleton.CydeVoAd? {
        val adUrl = mapAdUrl(adRingierDto)
        // The ad is kept only with a usable URL. A disabled ad or a null or blank slot code gives
        // null, which leaves cydeVoAd null in the Skeleton.
        return if (adUrl.isNullOrBlank()) {
            null
        } else {
            Skeleton.CydeVoAd(adRingierDto.placement, adUrl)
        }
    }

    private fun mapBlickPlus(blickPlusDto: SkeletonDto.BlickPlusDto): Skeleton.BlickPlus {
        return Skeleton.BlickPlus(mapPlusSharingLinkAmount(blickPlusDto))
    }

    /**
     * Accepts a null DTO, so each flag falls back to its false default when the whole block is
     * missing.
     */
    private fun mapFeatureFlags(featureFlagsDto: SkeletonDto.FeatureFlagsDto?): Skeleton.FeatureFlags {
        return Skeleton.FeatureFlags(isArticleQuestionsEnabled = isArticleQuestionsEnabled(
            featureFlagsDto),
            isFollowMyTeamEnabled = isFollowMyTeamEnabled(featureFlagsDto),
            isRelatedEntitiesEnabled = isRelatedEntitiesEnabled(featureFlagsDto),
            isTripletModuleEnabled = isTripletModuleEnabled(featureFlagsDto))
    }

    private fun mapVideo(videoDto: SkeletonDto.VideoDto): Skeleton.Video {
        return Skeleton.Video(videoTypeThresholdInSeconds = mapVideoThreshold(videoDto))
    }

    @VisibleForTesting
    fun mapAdUrl(adRingierDto: AdRingierDto): String? {
        // Only an explicit true disables the ad; null or false falls through to the slot code.
        return if (adRingierDto.isAdDisabled == true) null else adRingierDto.slotCodeNative
    }

    @VisibleForTesting
    fun mapCompetitionEntityIds(skeletonDto: SkeletonDto): List<String> {
        return skeletonDto.fmtCompetitionEntityIdsSorted.orEmpty()
    }

    @VisibleForTesting
    fun mapMenu(skeletonDto: SkeletonDto): MenuModel? {
        return skeletonDto.menuDto?.let(menuDtoMapper::mapMenu)
    }

    @VisibleForTesting
    fun mapPlusSharingLinkAmount(blickPlusDto: SkeletonDto.BlickPlusDto): Int {
        // An absent amount becomes 10, but only when the BlickPlus block itself exists, because
        // mapSkeleton leaves blickPlus null without it.
        return blickPlusDto.plusSharingLinkGenerationAmount ?: DEFAULT_PLUS_SHARING_LINK_AMOUNT
    }

    @VisibleForTesting
    fun mapVideoThreshold(videoDto: SkeletonDto.VideoDto): Int? {
        // The threshold stays nullable, so a VideoDto without a threshold still counts as a
        // present video section.
        return videoDto.videoTypeThresholdInSeconds
    }

    @VisibleForTesting
    fun isArticleQuestionsEnabled(featureFlagsDto: SkeletonDto.FeatureFlagsDto?): Boolean {
        return featureFlagsDto?.isArticleQuestionsEnabled ?: DEFAULT_ARTICLE_QUESTIONS_ENABLED
    }

    @VisibleForTesting
    fun isFollowMyTeamEnabled(featureFlagsDto: SkeletonDto.FeatureFlagsDto?): Boolean {
        // A locally stored value takes precedence over the remote flag
        return preference.followMyTeamEnabledOverride
            ?: featureFlagsDto?.isFollowMyTeamEnabled
            ?: DEFAULT_FOLLOW_MY_TEAM_ENABLED
    }

    @VisibleForTesting
    fun isRelatedEntitiesEnabled(featureFlagsDto: SkeletonDto.FeatureFlagsDto?): Boolean {
        return featureFlagsDto?.isRelatedEntitiesEnabled ?: DEFAULT_RELATED_ENTITIES_ENABLED
    }

    @VisibleForTesting
    fun isTripletModuleEnabled(featureFlagsDto: SkeletonDto.FeatureFlagsDto?): Boolean {
        return featureFlagsDto?.isTripletModuleEnabled ?: DEFAULT_TRIPLET_MODULE_ENABLED
    }

    fun mapSkeleton(skeletonDto: SkeletonDto): Skeleton? {
        val menuModel = mapMenu(skeletonDto)
        if (menuModel == null) {
            Timber.e("Unable to map SkeletonDto because unable to map menuModel")
            return null
        }

        // This check runs after the menu check, so when both are missing only the menu error is
        // logged.
        val video = skeletonDto.videoDto?.let(::mapVideo)
        if (video == null) {
            Timber.e("Unable to map SkeletonDto because unable to map video")
            return null
        }

        // Ad and BlickPlus stay null when absent, while feature flags and competition ids always
        // receive a value, falling back to false flags and an empty list.
        return Skeleton(cydeVoAd = skeletonDto.adsDto?.cydeVoAdRingierDto?.let(::mapAd),
            blickPlus = skeletonDto.blickPlusDto?.let(::mapBlickPlus),
            featureFlags = mapFeatureFlags(skeletonDto.featureFlagsDto),
            fmtCompetitionEntityIdsSorted = mapCompetitionEntityIds(skeletonDto),
            menuModel = menuModel,
            video = video)
    }

    /**
     * Fallback values used whenever the payload omits the matching field.
     */
    @VisibleForTesting
    companion object Default {
        const val DEFAULT_ARTICLE_QUESTIONS_ENABLED = false
        const val DEFAULT_FOLLOW_MY_TEAM_ENABLED = false
        const val DEFAULT_PLUS_SHARING_LINK_AMOUNT = 10
        const val DEFAULT_RELATED_ENTITIES_ENABLED = false
        const val DEFAULT_TRIPLET_MODULE_ENABLED = false
    }
}
