/*
 * Fetches recommendations in three steps. It builds a JSON payload through the payload provider,
 * posts it to the primary Aureus endpoint, and on any error re-posts the same payload to the
 * fallback endpoint. The response is then parsed into Recommendations. The RecommendationsType
 * picks one source name, which serves as the payload query and again as the key for parsing. Both
 * steps must therefore use the same name.
 */
package ch.blick.news.recommendations.data.datasource.remote

import androidx.annotation.VisibleForTesting
import ch.blick.news.recommendations.data.datasource.remote.parser.RecommendationsParser
import ch.blick.news.recommendations.data.datasource.remote.provider.AureusRecommendationsPayloadProvider
import ch.blick.news.recommendations.domain.entity.Recommendations
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import com.google.gson.JsonObject
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Data Source class used to fetch recommendations from Remote server
 *
 * @param aureusRecommendationsPayloadProvider - responsible for building payload for recommendations API
 * @param aureusRecommendationsService -Retrofit2 Service used to fetch Recommendations
 * @param ioScheduler - the thread on which the remote requests are to be executed upon.
 * @param recommendationsParser - the Parser which will create a [Recommendations]
 */
class RecommendationsRemoteDataSource(
    private val aureusRecommendationsPayloadProvider: AureusRecommendationsPayloadProvider,
    private val aureusRecommendationsService: AureusRecommendationsService,
    private val ioScheduler: Scheduler,
    private val recommendationsParser: RecommendationsParser
) {

    /**
     * Nothing happens until the returned Single is subscribed. Payload building runs on
     * ioScheduler.
     */
    fun fetchRecommendations(
        blackListedIds: Set<String>,
        contentId: String?,
        deboostedIds: Set<String>,
        offset: Int?,
        recommendationsType: RecommendationsType,
        resultsLimit: Int,
        userAdvice: JsonObject?
    ): Single<Recommendations> {
        // Because the payload is built inside fromCallable, an exception from the payload provider
        // arrives as an error of the Single rather than being thrown to the caller.
        return Single.fromCallable {
            // The query is derived from the type: ARTICLE gives "recommended-content", the same
            // string parseRecommendations looks up later.
            buildPayload(
                blackListedIds = blackListedIds,
                contentId = contentId,
                deboostedIds = deboostedIds,
                offset = offset,
                query = getSourceName(recommendationsType),
                recommendationsType = recommendationsType,
                resultsLimit = resultsLimit,
                userAdvice = userAdvice
            )
        }
            .subscribeOn(ioScheduler)
            .flatMap(::getRecommendationsJsonObject)
            .map { parseRecommendations(it, recommendationsType) }
    }

    @VisibleForTesting
    fun buildPayload(
        blackListedIds: Set<String>,
        contentId: String?,
        deboostedIds: Set<String>,
        offset: Int?,
        query: String,
        recommendationsType: RecommendationsType,
        resultsLimit: Int,
        userAdvice: JsonObject?
    ): JsonObject {
        // All arguments pass through unchanged to the provider.
        return aureusRecommendationsPayloadProvider.buildPayload(
            blackListedIds = blackListedIds,
            contentId = contentId,
            deboostedIds = deboostedIds,
            offset = offset,
            query = query,
            recommendationsType = recommendationsType,
            resultsLimit = resultsLimit,
            userAdvice = userAdvice
        )
    }

    // Falls back to the fallback endpoint on any error
    fun getRecommendationsJsonObject(payload: JsonObject): Single<JsonObject> {
        // Every error from the primary request switches to the fallback with the identical
        // payload. If the fallback fails too, its error reaches the subscriber. Parse errors are
        // not covered because parsing happens downstream of this call.
        return aureusRecommendationsService.getRecommendationsJsonObject(payload)
            .onErrorResumeNext {
                fetchFallbackRecommendations(payload)
            }
    }

    @VisibleForTesting
    fun fetchFallbackRecommendations(payload: JsonObject) =
        aureusRecommendationsService.getFallbackRecommendationsJsonObject(payload)

    @VisibleForTesting
    @Throws(
        RecommendationsParser.MissingQueryJsonObjectException::class,
        RecommendationsParser.MissingRecommendationsJsonObjectException::class
    )
    /**
     * Called from map in fetchRecommendations. When the JSON lacks the query object or the
     * recommendations object, the parser exceptions become the error of the returned Single.
     */
    fun parseRecommendations(
        jsonObject: JsonObject,
        recommendationsType: RecommendationsType
    ): Recommendations {
        return recommendationsParser.parseRecommendations(
            jsonObject,
            getSourceName(recommendationsType),
            recommendationsType
        )
    }

    @VisibleForTesting
    fun getSourceName(recommendationsType: RecommendationsType): String {
        // The when is exhaustive with no else branch, so every new RecommendationsType needs a
        // source name here. PLUS_CAROUSEL_HOME and PLUS_CAROUSEL_SPORT share a source name, and so
        // do VIRAL_VIDEOS_HOME and VIRAL_VIDEOS_SPORT. Within each pair, only the
        // recommendationsType passed alongside tells the two apart.
        return when (recommendationsType) {
            RecommendationsType.CHUNKS -> "chunks"
            RecommendationsType.ARTICLE -> "recommended-content"
            RecommendationsType.BITES_FASTLANE -> "polaris-bites"
            RecommendationsType.PLUS_CAROUSEL_HOME, RecommendationsType.PLUS_CAROUSEL_SPORT -> "polaris-plus-content"
            RecommendationsType.MOST_READ -> "polaris-popular"
            RecommendationsType.VIDEO_EMBEDDED -> "embedded-videos"
            RecommendationsType.VIRAL_VIDEOS_HOME, RecommendationsType.VIRAL_VIDEOS_SPORT -> "polaris-viral-videos"
        }
    }

    companion object {
        object Query
    }

}
