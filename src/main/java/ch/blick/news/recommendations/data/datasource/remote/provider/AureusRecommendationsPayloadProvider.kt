/*
 * Builds the Gson JSON request body for a recommendations query, keyed by a caller-supplied query
 * name and tuned per RecommendationsType. buildPayload is the only public entry point: it calls
 * buildQuery, which calls buildContext, and buildContext uses the resolve* functions to choose the
 * section, an optional minimum hardness and an optional sector layout. Each object is assembled
 * through the JsonObject extension setters in the companion, which pair a value with its key
 * constant. The class keeps no state besides the injected configuration, so calls are independent
 * and need no ordering.
 */
package ch.blick.news.recommendations.data.datasource.remote.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.recommendations.data.contract.dependency.RecommendationsDataConfiguration
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class AureusRecommendationsPayloadProvider(
    private val configuration: RecommendationsDataConfiguration,
) {

    /**
     * Produces {clientUUID, debugInfoEnabled, queries: {query: {resultsLimit, pinningOffset?,
     * context}}, userId?, userAdvice?}. Because Gson's add and addProperty replace an existing
     * member with the same key, each key appears at most once.
     */
    fun buildPayload(
        blackListedIds: Set<String>,
        contentId: String?,
        deboostedIds: Set<String>,
        offset: Int?,
        query: String,
        recommendationsType: RecommendationsType,
        resultsLimit: Int,
        userAdvice: JsonObject?,
    ): JsonObject {

        val payload = JsonObject()

        payload.setClientUuid(
            Values.Context.CLIENT_UUID,
        )

        // The debug flag always mirrors configuration.isEnabled, so it is written as true or false
        // and never omitted.
        payload.setDebugInfoEnabled(
            configuration.isEnabled,
        )

        payload.setQueries(
            buildQuery(
                blackListedIds = blackListedIds,
                contentId = contentId,
                deboostedIds = deboostedIds,
                key = query,
                offset = offset,
                recommendationsType = recommendationsType,
                resultsLimit = resultsLimit,
            ),
        )

        // userId is written only when configuration.url is non-null; otherwise the key is absent
        // rather than null.
        configuration.url?.let {
            payload.setUserId(it)
        }

        // The caller's userAdvice object is attached by reference, not copied, so later changes to
        // it show up in this payload.
        userAdvice?.let { from ->
            payload.setUserAdvice(from)
        }

        return payload
    }

    /**
     * Wraps the single query object under the key named by the caller, so the queries map always
     * holds exactly one entry per payload.
     */
    private fun buildQuery(
        blackListedIds: Set<String>,
        contentId: String?,
        deboostedIds: Set<String>,
        key: String,
        offset: Int?,
        recommendationsType: RecommendationsType,
        resultsLimit: Int,
    ) = JsonObject().apply {

        val query = JsonObject().apply {

            setResultsLimit(
                resultsLimit = resultsLimit,
            )

            // pinningOffset is omitted when offset is null; an offset of 0 is still written.
            offset?.let {
                setPinningOffset(
                    pinningOffset = it,
                )
            }

            setContext(
                buildContext(
                    blackListedIds = blackListedIds,
                    contentId = contentId,
                    deboostedIds = deboostedIds,
                    recommendationsType = recommendationsType,
                ),
            )
        }

        add(key, query)
    }

    /**
     * Fills the context in a fixed order, but only the presence of keys differs by input. For
     * VIRAL_VIDEOS_HOME with no deboosted ids it holds section, contentBlacklist, purpose and
     * minHardness 3, plus contentId if one is given. For CHUNKS it drops minHardness and adds
     * recommendationLayout.
     */
    private fun buildContext(
        blackListedIds: Set<String>,
        contentId: String?,
        deboostedIds: Set<String>,
        recommendationsType: RecommendationsType,
    ) = JsonObject().apply {

        setSection(
            section = resolveSection(
                recommendationsType = recommendationsType,
            ),
        )

        // The blacklist is always written, even when the set is empty, in which case it becomes an
        // empty string.
        setContentBlacklist(
            blackListedIds = blackListedIds,
        )

        // currentSession is added only for a non-empty deboosted set, so an empty set leaves out
        // both currentSession and its deboosted array.
        if (deboostedIds.isNotEmpty()) {
            setCurrentSession(
                buildDeboosted(
                    deboostedIds = deboostedIds,
                ),
            )
        }

        setPurpose(
            Values.Context.SESSION_PURPOSE,
        )

        resolveMinHardness(
            recommendationsType = recommendationsType,
        )?.let {
            setMinHardness(
                minHardness = it,
            )
        }

        contentId?.let {
            setContentId(
                contentId = contentId,
            )
        }

        resolveLayout(
            recommendationsType = recommendationsType,
        )?.let {
            setRecommendationLayout(
                recommendationLayout = it,
            )
        }
    }

    /**
     * Nests the deboosted array one level down, giving currentSession: {deboosted: [...]}.
     */
    private fun buildDeboosted(
        deboostedIds: Set<String>,
    ) = JsonObject().apply {

        setDeboosted(
            deboostedIds = deboostedIds,
        )
    }

    /**
     * Used only through resolveLayout for CHUNKS, and gives {sectors: [four sector objects]}.
     */
    @VisibleForTesting
    internal fun buildSectorsPayload() = JsonObject().apply {

        setSectors(
            sectors = buildSectorArray(),
        )
    }

    /**
     * Every sector holds the same fixed values: size 5, minHardness 1 and typeSplitPercentage
     * {plus: "20"}.
     */
    @VisibleForTesting
    internal fun buildSector() = JsonObject().apply {

        setSize(
            size = 5,
        )

        setMinHardness(
            minHardness = 1
        )

        // plus is stored as the string "20" because setPlus converts it with toString, unlike size
        // and minHardness, which are stored as numbers.
        val typeSplit = JsonObject().apply {

            setPlus(
                plus = 20,
            )
        }

        add(
            Keys.Context.Sector.TYPE_SPLIT_PERCENTAGE,
            typeSplit,
        )
    }

    /**
     * Four separate sector objects are built and appended, so they are equal in content but are
     * not shared instances.
     */
    @VisibleForTesting
    internal fun buildSectorArray() = JsonArray().apply {

        repeat(4) {
            add(
                buildSector(),
            )
        }
    }

    /**
     * This when over the enum has no else branch, so adding a RecommendationsType value stops
     * compilation until that value is mapped here, in resolveLayout and in resolveSection.
     */
    @VisibleForTesting
    internal fun resolveMinHardness(
        recommendationsType: RecommendationsType,
    ): Int? = when (recommendationsType) {
        RecommendationsType.BITES_FASTLANE,
        RecommendationsType.CHUNKS,
        RecommendationsType.MOST_READ,
        RecommendationsType.ARTICLE,
        RecommendationsType.PLUS_CAROUSEL_HOME,
        RecommendationsType.PLUS_CAROUSEL_SPORT,
        RecommendationsType.VIDEO_EMBEDDED,
        -> null
        // Only the two viral video types request a minimum hardness, and both use 3; every other
        // type leaves the key out.
        RecommendationsType.VIRAL_VIDEOS_HOME,
        RecommendationsType.VIRAL_VIDEOS_SPORT,
        -> 3
    }

    /**
     * Only CHUNKS gets a layout. A new JsonObject is built on each call, so payloads never share a
     * layout instance.
     */
    @VisibleForTesting
    internal fun resolveLayout(
        recommendationsType: RecommendationsType,
    ): JsonObject? = when (recommendationsType) {
        RecommendationsType.CHUNKS -> buildSectorsPayload()
        RecommendationsType.ARTICLE,
        RecommendationsType.BITES_FASTLANE,
        RecommendationsType.MOST_READ,
        RecommendationsType.PLUS_CAROUSEL_HOME,
        RecommendationsType.PLUS_CAROUSEL_SPORT,
        RecommendationsType.VIDEO_EMBEDDED,
        RecommendationsType.VIRAL_VIDEOS_HOME,
        RecommendationsType.VIRAL_VIDEOS_SPORT,
        -> null
    }

    /**
     * Maps each type to exactly one section string, which is always written into the context.
     */
    @VisibleForTesting
    internal fun resolveSection(
        recommendationsType: RecommendationsType,
    ): String = when (recommendationsType) {
        RecommendationsType.BITES_FASTLANE -> "polaris-bites-prod"
        RecommendationsType.CHUNKS -> "polaris-chunks-prod"
        RecommendationsType.MOST_READ -> "polaris-popular-prod"
        RecommendationsType.ARTICLE -> "polaris-article-popular-widget-prod"
        RecommendationsType.PLUS_CAROUSEL_HOME -> "polaris-home-plus-content-prod"
        RecommendationsType.PLUS_CAROUSEL_SPORT -> "polaris-sport-plus-content-prod"
        RecommendationsType.VIDEO_EMBEDDED -> "polaris-article-video-player-prod"
        RecommendationsType.VIRAL_VIDEOS_HOME -> "polaris-viral-videos-prod"
        RecommendationsType.VIRAL_VIDEOS_SPORT -> "polaris-viral-videos-sport-prod"
    }

    /**
     * The key constants mirror the payload's nesting. Keys.Context holds the context members, and
     * Keys.Context.Sector holds the sector members, although SECTORS itself sits directly under
     * Keys.
     */
    companion object {

        object Keys {

            object Context {

                const val BLACKLIST = "contentBlacklist"
                const val CONTENT_ID = "contentId"
                const val CURRENT_SESSION = "currentSession"
                const val DEBOOSTED = "deboosted"
                const val MIN_HARDNESS = "minHardness"
                const val PURPOSE = "purpose"
                const val RECOMMENDATION_LAYOUT = "recommendationLayout"
                const val SECTION = "section"

                object Sector {

                    const val SIZE = "size"
                    const val TYPE_SPLIT_PERCENTAGE = "typeSplitPercentage"

                    object TypeSplitPercentage {
                        const val PLUS = "plus"
                    }
                }
            }

            const val CLIENT_UUID = "clientUUID"
            const val CONTEXT = "context"
            const val DEBUG_INFO_ENABLED = "debugInfoEnabled"
            const val QUERIES = "queries"
            const val PINNING_OFFSET = "pinningOffset"
            const val RESULTS_LIMIT = "resultsLimit"
            const val SECTORS = "sectors"
            const val USER_ADVICE = "userAdvice"
            const val USER_ID = "userId"
        }

        object Values {

            object Context {

                /**
                 * Every context is sent with this fixed purpose value, whatever the type.
                 */
                const val SESSION_PURPOSE = "reference"
                const val CLIENT_UUID = "YOUR_CLIENT_UUID"
            }
        }

        /**
         * Joins ids with commas and no spaces, in the set's iteration order, so {"a", "b"} becomes
         * "a,b".
         */
        @VisibleForTesting
        fun JsonObject.setContentBlacklist(
            blackListedIds: Set<String>,
        ) = addProperty(
            Keys.Context.BLACKLIST,
            blackListedIds.joinToString(separator = ","),
        )

        @VisibleForTesting
        fun JsonObject.setClientUuid(
            clientUuid: String,
        ) = addProperty(
            Keys.CLIENT_UUID,
            clientUuid,
        )

        @VisibleForTesting
        fun JsonObject.setContentId(
            contentId: String,
        ) = addProperty(
            Keys.Context.CONTENT_ID,
            contentId,
        )

        @VisibleForTesting
        fun JsonObject.setContext(
            jsonObject: JsonObject,
        ) = add(
            Keys.CONTEXT,
            jsonObject,
        )

        @VisibleForTesting
        fun JsonObject.setCurrentSession(
            jsonObject: JsonObject,
        ) = add(
            Keys.Context.CURRENT_SESSION,
            jsonObject,
        )

        /**
         * Unlike the blacklist, the deboosted ids are sent as a JSON array of strings, with one
         * element per id in iteration order.
         */
        @VisibleForTesting
        fun JsonObject.setDeboosted(
            deboostedIds: Set<String>,
        ) = add(
            Keys.Context.DEBOOSTED,
            JsonArray().apply {
                deboostedIds.forEach { id ->
                    add(
                        id,
                    )
                }
            },
        )

        /**
         * Uses add with an explicit JsonPrimitive where the other setters use addProperty, which
         * gives the same boolean JSON value.
         */
        @VisibleForTesting
        fun JsonObject.setDebugInfoEnabled(
            isDebug: Boolean,
        ) = add(
            Keys.DEBUG_INFO_ENABLED,
            JsonPrimitive(
                isDebug,
            ),
        )

        /**
         * The parameter name does not limit what is sent; buildPayload passes configuration.url
         * here.
         */
        @VisibleForTesting
        fun JsonObject.setUserId(
            kropkaTrackingIdentifier: String,
        ) = addProperty(
            Keys.USER_ID,
            kropkaTrackingIdentifier,
        )

        @VisibleForTesting
        fun JsonObject.setMinHardness(
            minHardness: Int,
        ) = addProperty(
            Keys.Context.MIN_HARDNESS,
            minHardness,
        )

        @VisibleForTesting
        fun JsonObject.setPinningOffset(
            pinningOffset: Int,
        ) = addProperty(
            Keys.PINNING_OFFSET,
            pinningOffset,
        )

        @VisibleForTesting
        fun JsonObject.setPlus(
            plus: Int,
        ) = addProperty(
            Keys.Context.Sector.TypeSplitPercentage.PLUS,
            plus.toString(),
        )

        @VisibleForTesting
        fun JsonObject.setPurpose(
            purpose: String,
        ) = addProperty(
            Keys.Context.PURPOSE,
            purpose,
        )

        @VisibleForTesting
        fun JsonObject.setQueries(
            jsonObject: JsonObject,
        ) = add(
            Keys.QUERIES,
            jsonObject,
        )

        @VisibleForTesting
        fun JsonObject.setRecommendationLayout(
            recommendationLayout: JsonObject,
        ) = add(
            Keys.Context.RECOMMENDATION_LAYOUT,
            recommendationLayout,
        )

        @VisibleForTesting
        fun JsonObject.setResultsLimit(
            resultsLimit: Int,
        ) = addProperty(
            Keys.RESULTS_LIMIT,
            resultsLimit,
        )

        @VisibleForTesting
        fun JsonObject.setSection(
            section: String,
        ) = addProperty(
            Keys.Context.SECTION,
            section,
        )

        /**
         * This setter has a block body, so unlike the others it returns Unit instead of the add
         * call's result; callers here ignore the result either way.
         */
        @VisibleForTesting
        fun JsonObject.setSectors(
            sectors: JsonArray,
        ) {
            add(
                Keys.SECTORS,
                sectors,
            )
        }

        @VisibleForTesting
        fun JsonObject.setSize(
            size: Int,
        ) = addProperty(
            Keys.Context.Sector.SIZE,
            size,
        )

        @VisibleForTesting
        fun JsonObject.setUserAdvice(
            userAdvice: JsonObject,
        ) = add(
            Keys.USER_ADVICE,
            userAdvice,
        )
    }
}
