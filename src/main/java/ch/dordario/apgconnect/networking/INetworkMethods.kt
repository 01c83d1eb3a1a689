package ch.dordario.apgconnect.networking

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Encapsule functions for network calls to the server
 */
internal interface INetworkMethods {
    /**
     * Initialize session with the server
     */
    @POST("initialize/")
    fun initialize(@Body information: ServerInformation?): Call<ServerResponse>?

    /**
     * Session with the server
     */
    @POST("session/")
    fun session(@Body information: ServerInformation?): Call<Unit>?

    /**
     * Send GPS event to the server
     */
    @POST("event/gps/")
    fun sendGPSEvent(@Body information: ServerInformationMapPayload?): Call<Unit>?

    /**
     * Update keywords from the server
     * @param app_instance_id
     * AppInstance id of current appInstance
     * @param app_language_code
     * Current Locale language code
     */
    @GET("keywords/?")
    suspend fun updateKeywords(
        @Query("app_instance_id") app_instance_id: String,
        @Query("app_language_code") app_language_code: String
    ): ServerResponse?
}
