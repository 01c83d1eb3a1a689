package ch.blick.news.cydevo.data.remote

import com.google.gson.t_2
import retrofit2.http.GET
import retrofit2.http.Query
import zy.A_2

interface BitesService
{
    // Sends articleId as the id query parameter and pub unchanged.
    @GET("bites")
    fun getBites(
    @Query("id") articleId: String,
    @Query("pub") pub: String,
    ): A_2<t_2>
}
