/*
 * Retrofit definition of the news endpoints, each returning an RxJava Single: pages by full URL,
 * two skeleton variants, and version requirements by URL.
 */
package ch.blick.news.news.data

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface NewsService {
    /**
     * A null cacheControl leaves the header out; the Response wrapper keeps status and headers
     * visible to callers.
     */
    @GET
    fun getPage(
        @Header("Cache-Control") cacheControl: String?,
        @Url path: String
    ): Single<Response<JsonObject>>

    @GET("skeleton-native/")
    fun getSkeleton(): Single<JsonObject>

    @GET("skeleton-native-test/")
    fun getSkeletonWithTestSection(): Single<JsonObject>

    @GET
    fun getVersionRequirements(
        @Url versionRequirementsUrl: String
    ): Single<JsonObject>
}
