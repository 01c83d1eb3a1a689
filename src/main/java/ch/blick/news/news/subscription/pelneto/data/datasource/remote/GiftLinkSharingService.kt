/*
 * Declares the Retrofit endpoints behind gift-link sharing: generating a link and reading
 * available shares return raw JSON objects, while consuming a link reports only completion.
 */
package ch.blick.news.news.subscription.pelneto.data.datasource.remote

import ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload.ConsumeGiftLinkPayload
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload.GenerateGiftLinkPayload
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface GiftLinkSharingService {

    @POST("/generateLink")
    fun generateGiftLink(@Body payload: GenerateGiftLinkPayload): Single<JsonObject>

    /**
     * Only success or failure reaches the caller; the response body is not read.
     */
    @PUT("/consumeLink")
    fun consumeGiftLink(@Body payload: ConsumeGiftLinkPayload): Completable

    @GET("/shares")
    fun getAvailableShares(): Single<JsonObject>
}
