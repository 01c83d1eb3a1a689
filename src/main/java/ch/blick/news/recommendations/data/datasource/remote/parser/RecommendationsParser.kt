/*
 * Turns a recommendations JSON response into a Recommendations result of the kind chosen by
 * RecommendationsType. parseRecommendations reads the top-level userAdvice object and finds
 * results.<query>. It takes aureusOfferId from that object and hands off to a per-type parser,
 * which walks the recommendations array and reads each entry's teasers.<key> object. Each teaser
 * or bite goes through an injected parser to a DTO, then through the matching injected mapper to a
 * domain model, and items the mapper maps to null are dropped. A missing query object, or a
 * missing recommendations array for any type except chunks, raises one of the two nested
 * exceptions.
 */
package ch.blick.news.recommendations.data.datasource.remote.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.cydevo.data.contract.api.BiteDtoMapper
import ch.blick.news.cydevo.data.contract.api.BiteDtoParser
import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel
import ch.blick.news.recommendations.domain.entity.Recommendations
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardHorizontalDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardVerticalDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardVerticalVideoDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserToiDtoMapper
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardHorizontalDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardVerticalDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardVerticalVideoDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiDtoParser
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalVideoModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel
import com.google.gson.JsonObject
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class RecommendationsParser {

    /**
     * Field names read from the response: userAdvice sits at the top level, results holds one
     * object per query, and each query object carries aureusOfferId and the recommendations array.
     */
    object Keys {
        const val USER_ADVICE = "userAdvice"
        const val AUREUS_OFFER_ID = "aureusOfferId"
        const val RESULTS = "results"
        const val RECOMMENDATIONS = "recommendations"
        const val TEASERS = "teasers"
    }

    /**
     * Keys looked up inside the teasers object of a recommendation entry; standardHybrid is parsed
     * with the standard horizontal parser and mapper.
     */
    object TeaserKey {
        const val BITE = "bite"
        const val STANDARD_VERTICAL = "standardVertical"
        const val STANDARD_VERTICAL_VIDEO = "standardVerticalVideo"
        const val STANDARD_HORIZONTAL = "standardHorizontal"
        const val STANDARD_HYBRID = "standardHybrid"
        const val TOI = "toi"
    }

    /**
     * Collaborators are resolved lazily through Koin on first access, so each parser/mapper pair
     * must be registered before the matching parse path runs.
     */
    private val biteDtoMapper: BiteDtoMapper by inject(BiteDtoMapper::class.java)
    private val biteDtoParser: BiteDtoParser by inject(BiteDtoParser::class.java)
    private val teaserStandardHorizontalDtoMapper: TeaserStandardHorizontalDtoMapper by inject(
        TeaserStandardHorizontalDtoMapper::class.java
    )
    private val teaserStandardHorizontalDtoParser: TeaserStandardHorizontalDtoParser by inject(
        TeaserStandardHorizontalDtoParser::class.java
    )
    private val teaserStandardVerticalDtoMapper: TeaserStandardVerticalDtoMapper by inject(
        TeaserStandardVerticalDtoMapper::class.java
    )
    private val teaserStandardVerticalDtoParser: TeaserStandardVerticalDtoParser by inject(
        TeaserStandardVerticalDtoParser::class.java
    )
    private val teaserStandardVerticalVideoDtoMapper: TeaserStandardVerticalVideoDtoMapper by inject(
        TeaserStandardVerticalVideoDtoMapper::class.java
    )
    private val teaserStandardVerticalVideoDtoParser: TeaserStandardVerticalVideoDtoParser by inject(
        TeaserStandardVerticalVideoDtoParser::class.java
    )
    private val teaserToiDtoMapper: TeaserToiDtoMapper by inject(TeaserToiDtoMapper::class.java)
    private val teaserToiDtoParser: TeaserToiDtoParser by inject(TeaserToiDtoParser::class.java)

    /**
     * Entry point; for example
     * {"userAdvice":{...},"results":{"q1":{"aureusOfferId":"x","recommendations":[...]}}} with
     * query "q1" gives offer id "x" and the q1 object as the query object.
     */
    fun parseRecommendations(
        jsonObject: JsonObject,
        query: String,
        recommendationsType: RecommendationsType
    ): Recommendations {
        // userAdvice is read from the outer object, not from the query object, and is passed
        // through unchanged to whichever Recommendations subtype is built.
        val userAdvice = getUserAdvice(jsonObject)
        // An absent results object or absent query entry both end here with
        // MissingQueryJsonObjectException, before any type-specific parsing.
        val queryJsonObject = jsonObject.findQueryJsonObject(query)
            ?: throw MissingQueryJsonObjectException()
        return queryJsonObject.let { it ->
            parseRecommendationsOfType(
                getAureusOfferId(it),
                queryJsonObject,
                recommendationsType,
                userAdvice
            )
        }
    }

    @VisibleForTesting
    fun parseRecommendationsOfType(
        aureusOfferId: String?,
        queryJsonObject: JsonObject,
        recommendationsType: RecommendationsType,
        userAdvice: JsonObject?
    ): Recommendations {
        // The when is an expression, so it must cover every RecommendationsType; several types
        // share one parser and differ only in the teaser key it reads.
        return when (recommendationsType) {
            RecommendationsType.ARTICLE -> parseTeaserStandardHorizontalRecommendations(
                aureusOfferId,
                queryJsonObject,
                userAdvice
            )
            RecommendationsType.BITES_FASTLANE -> parseBites(aureusOfferId, queryJsonObject, userAdvice)
            RecommendationsType.CHUNKS -> parseChunks(aureusOfferId, queryJsonObject, userAdvice)
            RecommendationsType.MOST_READ,
            RecommendationsType.PLUS_CAROUSEL_HOME,
            RecommendationsType.PLUS_CAROUSEL_SPORT -> parseTeaserStandardVerticalRecommendations(
                aureusOfferId,
                queryJsonObject,
                userAdvice
            )
            RecommendationsType.VIDEO_EMBEDDED,
            RecommendationsType.VIRAL_VIDEOS_HOME,
            RecommendationsType.VIRAL_VIDEOS_SPORT -> parseTeaserStandardVerticalVideoRecommendations(
                aureusOfferId,
                queryJsonObject,
                userAdvice
            )
        }
    }

    @VisibleForTesting
    fun parseBites(
        aureusOfferId: String?,
        queryJsonObject: JsonObject,
        userAdvice: JsonObject?
    ): Recommendations.Bite {
        // The recommendations array is required for bites; without it the whole call fails rather
        // than returning an empty list.
        val recommendationsJsonObjects = queryJsonObject.findRecommendationsJsonObjects()
            ?: throw MissingRecommendationsJsonObjectException("Bites")
        // Keeps, in array order, the teasers.bite object of each recommendation entry; entries
        // without one are skipped, so the list may be shorter than the array.
        val biteJsonObjects = recommendationsJsonObjects.findTeaserJsonObjects(TeaserKey.BITE)
            ?: throw MissingRecommendationsJsonObjectException("Bites")
        // A bite whose mapper returns null is dropped, so bites may hold fewer items than
        // biteJsonObjects.
        val models = biteJsonObjects.mapNotNull { it -> parseBite(aureusOfferId = aureusOfferId, jsonObject = it) }
        return Recommendations.Bite(bites = models, userAdvice = userAdvice)
    }

    @VisibleForTesting
    fun parseChunks(
        aureusOfferId: String?,
        queryJsonObject: JsonObject,
        userAdvice: JsonObject?
    ): Recommendations.Chunks {
        // Unlike the other types, chunks tolerate a missing recommendations array and yield an
        // empty item list with the userAdvice kept.
        val recommendationsJsonObjects = queryJsonObject.findRecommendationsJsonObjects()
        return if (recommendationsJsonObjects == null) {
            Recommendations.Chunks(items = emptyList(), userAdvice = userAdvice)
        } else {
            // Each recommendation entry becomes at most one chunk item; entries that parseChunk
            // rejects are dropped and the rest keep their order.
            recommendationsJsonObjects
                .mapNotNull { json -> parseChunk(aureusOfferId, json) }
                .let { items ->
                    Recommendations.Chunks(
                        items = items,
                        userAdvice = userAdvice
                    )
                }
        }
    }

    @VisibleForTesting
    fun parseTeaserStandardHorizontalRecommendations(
        aureusOfferId: String?,
        queryJsonObject: JsonObject,
        userAdvice: JsonObject?
    ): Recommendations.TeaserStandardHorizontal {
        // Both the missing-array case and the teaser lookup report the same class name in the
        // exception message.
        val recommendationsJsonObjects = queryJsonObject.findRecommendationsJsonObjects()
            ?: throw MissingRecommendationsJsonObjectException("TeaserStandardHorizontal")
        val teasersJsonObjects =
            recommendationsJsonObjects.findTeaserJsonObjects(TeaserKey.STANDARD_HORIZONTAL)
                ?: throw MissingRecommendationsJsonObjectException("TeaserStandardHorizontal")
        // The offer id is wrapped once into ForcedValues inside mapTeaserStandardHorizontals and
        // shared by every teaser in the list.
        val models = mapTeaserStandardHorizontals(
            aureusOfferId = aureusOfferId,
            recommendationsJsonObjects = teasersJsonObjects
        ).orEmpty()
        return Recommendations.TeaserStandardHorizontal(
            teaserStandardHorizontalModels = models,
            userAdvice = userAdvice
        )
    }

    @VisibleForTesting
    fun parseTeaserStandardVerticalRecommendations(
        aureusOfferId: String?,
        queryJsonObject: JsonObject,
        userAdvice: JsonObject?
    ): Recommendations.TeaserStandardVertical {
        // Same steps as the horizontal variant, but reading the standardVertical key and the
        // vertical parser and mapper.
        val recommendationsJsonObjects = queryJsonObject.findRecommendationsJsonObjects()
            ?: throw MissingRecommendationsJsonObjectException("TeaserStandardVertical")
        val teasersJsonObjects =
            recommendationsJsonObjects.findTeaserJsonObjects(TeaserKey.STANDARD_VERTICAL)
                ?: throw MissingRecommendationsJsonObjectException("TeaserStandardVertical")
        return mapTeaserStandardVerticals(
            aureusOfferId = aureusOfferId,
            recommendationsJsonObjects = teasersJsonObjects
        ).orEmpty().let { models ->
            Recommendations.TeaserStandardVertical(
                teaserStandardVerticalModels = models,
                userAdvice = userAdvice
            )
        }
    }

    @VisibleForTesting
    fun parseTeaserStandardVerticalVideoRecommendations(
        aureusOfferId: String?,
        queryJsonObject: JsonObject,
        userAdvice: JsonObject?
    ): Recommendations.TeaserStandardVerticalVideo {
        // Same steps again, for the standardVerticalVideo key; the video mapper is called through
        // toModel rather than mapTeaser.
        val recommendationsJsonObjects = queryJsonObject.findRecommendationsJsonObjects()
            ?: throw MissingRecommendationsJsonObjectException("TeaserStandardVerticalVideo")
        val teasersJsonObjects =
            recommendationsJsonObjects.findTeaserJsonObjects(TeaserKey.STANDARD_VERTICAL_VIDEO)
                ?: throw MissingRecommendationsJsonObjectException("TeaserStandardVerticalVideo")
        return mapTeaserStandardVerticalVideos(
            aureusOfferId = aureusOfferId,
            recommendationsJsonObjects = teasersJsonObjects
        ).orEmpty().let { models ->
            Recommendations.TeaserStandardVerticalVideo(
                teaserStandardVerticalVideoModels = models,
                userAdvice = userAdvice
            )
        }
    }

    /**
     * Parses with the horizontal DTO parser, then maps with forcedValues; a null model means the
     * caller drops this teaser or, in parseChunk, the whole chunk.
     */
    @VisibleForTesting
    fun parseTeaserStandardHorizontal(
        forcedValues: ForcedValues?,
        jsonObject: JsonObject
    ): TeaserStandardHorizontalModel? {
        val dto = teaserStandardHorizontalDtoParser.parse(jsonObject = jsonObject)
        return teaserStandardHorizontalDtoMapper.mapTeaser(
            forcedValues,
            dto
        )
    }

    @VisibleForTesting
    fun mapTeaserStandardVerticals(
        aureusOfferId: String?,
        recommendationsJsonObjects: List<JsonObject>
    ): List<TeaserStandardVerticalModel>? {
        // Only the third ForcedValues argument is filled, with the offer id; one instance is
        // reused for every entry.
        val forcedValues = ForcedValues(null, null, aureusOfferId)
        return recommendationsJsonObjects.mapNotNull { json ->
            parseTeaserStandardVertical(forcedValues, json)
        }
    }

    @VisibleForTesting
    fun mapTeaserStandardVerticalVideos(
        aureusOfferId: String?,
        recommendationsJsonObjects: List<JsonObject>
    ): List<TeaserStandardVerticalVideoModel>? {
        val forcedValues = ForcedValues(null, null, aureusOfferId)
        return recommendationsJsonObjects.mapNotNull { json -> parseTeaserStandardVerticalVideo(forcedValues, json) }
    }

    /**
     * Pairs the vertical DTO parser with its mapper; the result may be null, and
     * mapTeaserStandardVerticals then filters it out.
     */
    private fun parseTeaserStandardVertical(
        forcedValues: ForcedValues,
        jsonObject: JsonObject
    ): TeaserStandardVerticalModel? {
        val dto = teaserStandardVerticalDtoParser.parse(jsonObject = jsonObject)
        return teaserStandardVerticalDtoMapper.mapTeaser(
            forcedValues,
            dto
        )
    }

    private fun parseTeaserStandardVerticalVideo(
        forcedValues: ForcedValues,
        jsonObject: JsonObject
    ): TeaserStandardVerticalVideoModel? {
        val dto = teaserStandardVerticalVideoDtoParser.parse(jsonObject = jsonObject)
        return teaserStandardVerticalVideoDtoMapper.toModel(
            forcedValues,
            dto
        )
    }

    /**
     * Private counterpart of the vertical and video list mappers, used only by
     * parseTeaserStandardHorizontalRecommendations.
     */
    private fun mapTeaserStandardHorizontals(
        aureusOfferId: String?,
        recommendationsJsonObjects: List<JsonObject>
    ): List<TeaserStandardHorizontalModel>? {
        val forcedValues = ForcedValues(null, null, aureusOfferId)
        return recommendationsJsonObjects.mapNotNull { json -> parseTeaserStandardHorizontal(forcedValues, json) }
    }

    /**
     * Parses the toi teaser of a chunk; a null result makes parseChunk log an error and discard
     * the chunk.
     */
    @VisibleForTesting
    fun parseTeaserToi(
        forcedValues: ForcedValues?,
        jsonObject: JsonObject
    ): TeaserToiModel? {
        val dto = teaserToiDtoParser.parse(jsonObject = jsonObject)
        return teaserToiDtoMapper.toModel(
            forcedValues,
            dto
        )
    }

    @VisibleForTesting
    fun getUserAdvice(jsonObject: JsonObject): JsonObject? {
        return jsonObject.getObject(Keys.USER_ADVICE)
    }

    /**
     * Accepts a null query object and then returns null without reading anything.
     */
    @VisibleForTesting
    fun getAureusOfferId(queryJsonObject: JsonObject?): String? {
        return queryJsonObject?.getString(Keys.AUREUS_OFFER_ID)
    }

    /**
     * The offer id is passed straight to the bite mapper, not wrapped in ForcedValues as it is for
     * teasers.
     */
    @VisibleForTesting
    fun parseBite(
        aureusOfferId: String?,
        jsonObject: JsonObject
    ): CydeVoBiteModel? {
        val dto = biteDtoParser.parse(jsonObject)
        return biteDtoMapper.mapToCydeVoBiteModel(aureusOfferId, dto)
    }

    @VisibleForTesting
    fun parseChunk(
        aureusOfferId: String?,
        recommendationsJsonObject: JsonObject
    ): Recommendations.Chunks.Item? {
        // The toi and hybrid teasers of one chunk share this ForcedValues, so both carry the same
        // offer id.
        val forcedValues = ForcedValues(null, null, aureusOfferId)
        // The toi teaser is checked first; if teasers.toi is missing or maps to null, the return
        // inside run leaves parseChunk with null and the hybrid teaser is never read.
        val teaserToi = recommendationsJsonObject.findTeaserJsonObject(TeaserKey.TOI)
            ?.let { it -> parseTeaserToi(forcedValues, it) }
            ?: run {
                Timber.e("Unable to parse the teaser toi of a recommended chunk")
                return null
            }
        // The standardHybrid teaser is required too; when it is absent or unmappable, the chunk is
        // discarded even though its toi teaser parsed.
        val teaserStandardHybrid =
            recommendationsJsonObject.findTeaserJsonObject(TeaserKey.STANDARD_HYBRID)
                ?.let { it -> parseTeaserStandardHorizontal(forcedValues, it) }
                ?: run {
                    Timber.e("Unable to parse the teaser standard horizontal of a recommended chunk")
                    return null
                }
        // Both parts are non-null here, because each failure path returned early.
        return Recommendations.Chunks.Item(
            teaserToiModel = teaserToi,
            teaserStandardHorizontalModel = teaserStandardHybrid
        )
    }

    /**
     * Thrown only by parseRecommendations, when results.<query> cannot be found.
     */
    class MissingQueryJsonObjectException : RuntimeException(
        "Unable to parse recommendations because query json object is missing"
    )

    /**
     * className only names the recommendation kind in the message, such as "Bites" or
     * "TeaserStandardVertical".
     */
    class MissingRecommendationsJsonObjectException(className: String) : RuntimeException(
        "Unable to parse recommendations $className because the json object is missing"
    )

    companion object {
        /**
         * Two-level lookup, results then the query key; a null at either level gives null.
         */
        private fun JsonObject.findQueryJsonObject(query: String): JsonObject? {
            return this.getObject(Keys.RESULTS)?.getObject(query)
        }

        /**
         * Reads the recommendations array and converts it to a list of JSON objects; an absent
         * array gives null.
         */
        private fun JsonObject.findRecommendationsJsonObjects(): List<JsonObject>? {
            return this.getArray(Keys.RECOMMENDATIONS)?.toJsonObjects()
        }

        /**
         * Two-level lookup, teasers then teaserKey; for teaserKey "toi" this reads
         * entry.teasers.toi.
         */
        private fun JsonObject.findTeaserJsonObject(teaserKey: String): JsonObject? {
            return this.getObject(Keys.TEASERS)?.getObject(teaserKey)
        }

        /**
         * Applies findTeaserJsonObject to each entry and keeps only the hits, in order, so an
         * empty list rather than null comes back when no entry has the key.
         */
        private fun List<JsonObject>.findTeaserJsonObjects(teaserKey: String): List<JsonObject>? {
            return this.mapNotNull { json -> json.findTeaserJsonObject(teaserKey) }
        }
    }
}
