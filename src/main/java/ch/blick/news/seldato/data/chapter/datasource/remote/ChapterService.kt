/*
 * Retrofit call fetching chapter metadata as one JSON array, query fixed.
 */
package ch.blick.news.seldato.data.chapter.datasource.remote

import com.google.gson.JsonArray
import io.reactivex.Single
import retrofit2.http.GET

interface ChapterService {
    @GET("tv/metadata?dvr=45")
    fun getChapters(): Single<JsonArray>
}
