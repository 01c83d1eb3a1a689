/*
 * Declares the Retrofit endpoints for comments, answers, reactions and reports. Reads return a raw
 * Gson JsonObject, so callers do the parsing, and writes return Completable.
 */
package ch.blick.news.news.commenting.data.datasource.remote

import ch.blick.news.news.commenting.data.datasource.remote.payload.CreateCommentPayload
import ch.blick.news.news.commenting.data.datasource.remote.payload.ReportCommentPayload
import ch.blick.news.news.commenting.data.datasource.remote.payload.SetReactionPayload
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentingService {

    /**
     * Retrofit leaves out a null Cache-Control header, so caching changes only for callers that
     * pass a value.
     */
    @GET("community/comment")
    fun getComments(
        @Header("Cache-Control") header: String?,
        @Query("discussion_type_id") discussionTypeId: Long,
        @Query("max_answers") maxAnswers: Int,
        @Query("page") pageNumber: Int
    ): Single<JsonObject>

    /**
     * Unlike the other paths, this one starts with a slash, so Retrofit resolves it against the
     * host root instead of the base URL's path. articleId is sent as discussion_type_id.
     */
    @GET("/community/comment/{comment_id}/answers")
    fun getAnswers(
        @Path("comment_id") commentId: Long,
        @Query("discussion_type_id") articleId: Long,
        @Query("page") pageNumber: Int
    ): Single<JsonObject>

    @DELETE("community/comment/{comment_id}")
    fun deleteComment(@Path("comment_id") commentId: Long): Completable

    /**
     * The body states through its set flag whether the reaction is on or off, instead of toggling
     * it, so repeating the same PUT gives the same result.
     */
    @PUT("community/comment/{comment_id}/reaction")
    fun setReaction(
        @Path("comment_id") commentId: Long,
        @Body payload: SetReactionPayload
    ): Completable

    @POST("community/comment/report")
    fun reportComment(
        @Body payload: ReportCommentPayload,
    ): Completable

    @POST("community/comment/")
    fun createComment(@Body payload: CreateCommentPayload): Completable

    @GET("user/article/{article_id}/reactions")
    fun getReactions(
        @Header("Cache-Control") header: String?,
        @Path("article_id") articleId: Long
    ): Single<JsonObject>
}
