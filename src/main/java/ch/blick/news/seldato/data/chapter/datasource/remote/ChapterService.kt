package ch.blick.news.seldato.data.chapter.datasource.remote

import com.google.gson.n_2
import retrofit2.http.GET
import io.reactivex.Single

interface ChapterService {
    /**
     * dvr=45 is fixed in the path, so this call takes no parameters.
     */
    @GET("tv/metadata?dvr=45")
    fun getChapters(): Single<n_2>
}
