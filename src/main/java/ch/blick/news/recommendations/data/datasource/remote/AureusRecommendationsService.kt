package ch.blick.news.recommendations.data.datasource.remote

import ch.blick.news.recommendations.data.config.Configuration.AureusApi.API_KEY
import ch.blick.news.recommendations.data.config.Configuration.AureusApi.FALLBACK_RECOMMEND
import ch.blick.news.recommendations.data.config.Configuration.AureusApi.RECOMMEND
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit2 Service used to fetch Recommendations
 */
interface AureusRecommendationsService {

    /**
     * Retrieves recommendations content
     *
     * @param payload is a payload in JsonObject form
     */
    @POST(RECOMMEND)
    @Headers("x-api-key: $API_KEY")
    fun getRecommendationsJsonObject(@Body payload: JsonObject): Single<JsonObject>

    /**
     * Retrieves fallback recommendations content
     *
     * @param payload is a payload in JsonObject form
     */
    @POST(FALLBACK_RECOMMEND)
    @Headers("x-api-key: $API_KEY")
    fun getFallbackRecommendationsJsonObject(@Body payload: JsonObject): Single<JsonObject>

}
