/*
 * Parses the skeleton configuration. parse takes the first object of the skeletonData array and
 * locates each section in it (ads, blickPlus, featureFlags, competition ids, navigation menu,
 * video) with a get…Object helper. It then hands that object to a private parse method or to the
 * injected AdRingierDtoParser, BlickPlusDtoParser or MenuDtoParser. Every section is nullable
 * through ?.let chains, so a null lookup leaves only that field null while the others are still
 * parsed. The class holds no state beyond its injected parsers.
 */
package ch.blick.news.news.data.skeleton.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getObjectAt
import ch.blick.news.base.extensions.toStrings
import ch.blick.news.news.data.skeleton.dto.SkeletonDto
import ch.blick.news.widgets.data.dto.ad.AdRingierDto
import ch.blick.news.widgets.data.parser.ad.AdRingierDtoParser
import com.google.gson.JsonObject

class SkeletonDtoParser(
    private val adRingierDtoParser: AdRingierDtoParser,
    private val blickPlusDtoParser: BlickPlusDtoParser,
    private val menuDtoParser: MenuDtoParser,
) {

    /**
     * Returns the nested ads object. parseAds reads from this object, not from the skeleton root.
     */
    fun getAdsObject(jsonObject: JsonObject): JsonObject? {
        return jsonObject.getObject(Keys.Ads.ADS)
    }

    private fun parseAds(adsJsonObject: JsonObject): SkeletonDto.AdsDto {
        val adRingier = parseAdRingier(adsJsonObject)

        return SkeletonDto.AdsDto(
            adRingier,
        )
    }

    fun getBlickPlusObject(jsonObject: JsonObject): JsonObject? {
        return jsonObject.getObject(Keys.BLICK_PLUS)
    }

    /**
     * Within this class it is called only from parseAdRingier, with the ads object, so the
     * cydeVoAd key is looked up inside ads.
     */
    fun getCydeVoAdObject(jsonObject: JsonObject): JsonObject? {
        return jsonObject.getObject(Keys.Ads.BITES_FASTLANE_AD)
    }


    private fun parseAdRingier(adsJsonObject: JsonObject): AdRingierDto? {
        return getCydeVoAdObject(adsJsonObject)?.let { adRingierDtoParser.parse(it) }
    }

    fun getFeatureFlagsObject(jsonObject: JsonObject): JsonObject? {
        return jsonObject.getObject(Keys.FeatureFlags.FEATURE_FLAGS)
    }

    /**
     * Each flag is read on its own, so a missing flag gives null for that field only;
     * FeatureFlagsDto receives null, not false.
     */
    private fun parseFeatureFlags(jsonObject: JsonObject): SkeletonDto.FeatureFlagsDto {
        val isArticleQuestionsEnabled = parseIsArticleQuestionsEnabled(jsonObject)
        val isFollowMyTeamEnabled = parseIsFollowMyTeamEnabled(jsonObject)
        val isRelatedEntitiesEnabled = parseIsRelatedEntitiesEnabled(jsonObject)
        val isTripletModuleEnabled = parseIsTripletModuleEnabled(jsonObject)

        return SkeletonDto.FeatureFlagsDto(
            isArticleQuestionsEnabled,
            isFollowMyTeamEnabled,
            isRelatedEntitiesEnabled,
            isTripletModuleEnabled
        )
    }

    /**
     * Follows navigation[0].content[0], so only the first navigation entry's first content object
     * is returned. MenuDtoParser.parse then treats that object's own content array as the
     * top-level menu items. A null at any step returns null.
     */
    fun getFirstNavigationItemObject(jsonObject: JsonObject): JsonObject? {
        return jsonObject.getArray(Keys.NAVIGATION)?.getObjectAt(0)?.getArray(Keys.CONTENT)
            ?.getObjectAt(0)
    }

    fun getVideoObject(jsonObject: JsonObject): JsonObject? {
        // Only the first element of the video array is used; any later elements are ignored.
        return jsonObject.getArray(Keys.VideoKeys.VIDEO)?.getObjectAt(0)
    }

    fun parse(jsonObject: JsonObject): SkeletonDto {
        // Only the first skeletonData entry is read. If it is null, every section below
        // short-circuits and the SkeletonDto gets all six fields null.
        val skeletonJsonObject = jsonObject.getArray("skeletonData")?.getObjectAt(0)
        val ads = skeletonJsonObject?.let { getAdsObject(it) }?.let { parseAds(it) }
        val blickPlus = skeletonJsonObject?.let { getBlickPlusObject(it) }?.let { blickPlusDtoParser.parseBlickPlus(it) }
        val featureFlags = skeletonJsonObject?.let { getFeatureFlagsObject(it) }?.let { parseFeatureFlags(it) }
        // Unlike the other sections, the ids are read straight from the skeleton object, because
        // the key sits at its top level with no wrapper object.
        val fmtCompetitionEntityIds = skeletonJsonObject?.let { parseCompetitionEntityIds(it) }
        val menu = skeletonJsonObject?.let { getFirstNavigationItemObject(it) }?.let { menuDtoParser.parse(it) }
        val video = skeletonJsonObject?.let { getVideoObject(it) }?.let { parseVideo(it) }

        // The arguments are positional, so their order must match the SkeletonDto constructor.
        return SkeletonDto(
            ads,
            blickPlus,
            featureFlags,
            fmtCompetitionEntityIds,
            menu,
            video
        )
    }

    @VisibleForTesting
    fun parseCompetitionEntityIds(jsonObject: JsonObject): List<String>? {
        return jsonObject.getArray(Keys.FMT_COMPETITION_ENTITY_IDS)?.toStrings()
    }

    @VisibleForTesting
    fun parseIsArticleQuestionsEnabled(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.FeatureFlags.IS_ARTICLE_QUESTION_ENABLED)
    }

    @VisibleForTesting
    fun parseIsFollowMyTeamEnabled(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.FeatureFlags.IS_FOLLOW_MY_TEAM_ENABLED)
    }

    @VisibleForTesting
    fun parseIsRelatedEntitiesEnabled(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.FeatureFlags.IS_RELATED_ENTITIES_ENABLED)
    }

    @VisibleForTesting
    fun parseIsTripletModuleEnabled(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.FeatureFlags.IS_TRIPLET_MODULE_ENABLED)
    }

    @VisibleForTesting
    fun parseVideoTypeThresholdInSeconds(jsonObject: JsonObject): Int? {
        return jsonObject.getInteger(Keys.VideoKeys.VIDEO_TYPE_THRESHOLD_IN_SECONDS)
    }

    /**
     * The threshold is passed through as read, so a null from getInteger leaves the VideoDto field
     * null.
     */
    private fun parseVideo(jsonObject: JsonObject): SkeletonDto.VideoDto {
        val videoTypeThresholdInSeconds = parseVideoTypeThresholdInSeconds(jsonObject)

        return SkeletonDto.VideoDto(
            videoTypeThresholdInSeconds,
        )
    }

    /**
     * The nested objects group the keys by section. NAVIGATION and CONTENT form the path used by
     * getFirstNavigationItemObject.
     */
    companion object Keys {
        const val BLICK_PLUS = "blickPlus"
        const val FMT_COMPETITION_ENTITY_IDS = "fmtCompetitionEntityIdsSorted"

        object Ads {
            const val ADS = "ads"
            const val BITES_FASTLANE_AD = "cydeVoAd"
        }

        object FeatureFlags {
            const val FEATURE_FLAGS = "featureFlags"
            const val IS_ARTICLE_QUESTION_ENABLED = "isArticleQuestionsEnabled"
            const val IS_FOLLOW_MY_TEAM_ENABLED = "isFollowMyTeamEnabled"
            const val IS_RELATED_ENTITIES_ENABLED = "isRelatedEntitiesEnabled"
            const val IS_TRIPLET_MODULE_ENABLED = "isTripletModuleEnabled"
        }

        const val NAVIGATION = "navigation"
        const val CONTENT = "content"

        object VideoKeys {
            const val VIDEO = "video"
            const val VIDEO_TYPE_THRESHOLD_IN_SECONDS = "videoTypeThresholdInSeconds"
        }
    }
}
