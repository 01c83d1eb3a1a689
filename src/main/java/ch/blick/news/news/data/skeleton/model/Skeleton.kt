/*
 * Groups several settings into one immutable snapshot: optional ad and plus settings, feature
 * flags, an ordered list of competition entity ids, the menu tree and video settings.
 */
package ch.blick.news.news.data.skeleton.model

/**
 * Only cydeVoAd and blickPlus may be null; every other field must be supplied.
 */
data class Skeleton(
    val cydeVoAd: CydeVoAd?,
    val blickPlus: BlickPlus?,
    val featureFlags: FeatureFlags,
    val fmtCompetitionEntityIdsSorted: List<String>,
    val menuModel: MenuModel,
    val video: Video,
) {
    data class CydeVoAd(
        val placement: String?,
        val slotCode: String
    ) {
        // Printed under the shorter "Ad" label.
        override fun toString(): String = "Ad(placement=$placement, slotCode=$slotCode)"
    }

    data class BlickPlus(
        val plusSharingLinkGenerationAmount: Int
    )

    data class FeatureFlags(
        val isArticleQuestionsEnabled: Boolean,
        val isFollowMyTeamEnabled: Boolean,
        val isRelatedEntitiesEnabled: Boolean,
        val isTripletModuleEnabled: Boolean
    )

    /**
     * A null threshold means no value was given, so callers must handle that case.
     */
    data class Video(
        val videoTypeThresholdInSeconds: Int?
    )
}
