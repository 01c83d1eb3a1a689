/*
 * Retrofit endpoint for reporting an article view, built from an access path segment and the
 * article id.
 */
package ch.blick.news.tracking.prolitteris

import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ProlitterisService {

    /**
     * The article URL goes in the Referer header, and the caller supplies the User-Agent.
     */
    @GET("{path}/vzm.13447-{articleId}")
    fun trackArticle(
        @Path("articleId") articleId: String,
        @Header("Referer") articleUrl: String,
        @Path("path") path: String,
        @Header("User-Agent") userAgent: String,
    ): Completable
}
