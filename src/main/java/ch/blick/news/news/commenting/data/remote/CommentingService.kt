/*
 * Declares Retrofit endpoints for article comments: paging comments and their answers, reading and
 * setting reactions, and creating, reporting or deleting comments. Reads and createComment return
 * raw Gson JsonObject for the caller to parse. setReaction, reportComment and deleteComment return
 * Completable, which only signals success or error.
 */
package ch.blick.news.news.commenting.data.remote

import ch.blick.news.news.commenting.data.remote.payload.CreateCommentPayload
import ch.blick.news.news.commenting.data.remote.payload.ReportCommentPayload
import ch.blick.news.news.commenting.data.remote.payload.SetReactionPayload
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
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
     * The caller picks the Cache-Control header for each request, so it decides whether a cached
     * response is acceptable. Page and max_answers go out as query parameters.
     */
    @GET("community/comment")
    fun getComments(
        @Header("Cache-Control") cacheControl: String,
        @Query("discussion_type_id") discussionTypeId: Long,
        @Query("max_answers") maxAnswers: Int,
        @Query("page") pageNumber: Int
    ): Single<JsonObject>

    @GET("/community/comment/{comment_id}/answers")
    fun getAnswers(
        @Path("comment_id") commentId: Long,
        @Query("discussion_type_id") discussionTypeId: Long,
        @Query("page") pageNumber: Int
    ): Single<JsonObject>

    @PUT("community/comment/{comment_id}/reaction")
    fun setReaction(
        @Path("comment_id") commentId: Long,
        @Body payload: SetReactionPayload
    ): Completable

    /**
     * The article_id path segment is filled from discussionTypeId. As with getComments, the caller
     * supplies the Cache-Control value.
     */
    @GET("user/article/{article_id}/reactions")
    fun getReactions(
        @Header("Cache-Control") cacheControl: String,
        @Path("article_id") discussionTypeId: Long
    ): Single<JsonObject>

    @POST("community/comment/")
    fun createComment(
        @Body createCommentPayload: CreateCommentPayload
    ): Single<JsonObject>

    @POST("community/comment/report")
    fun reportComment(
        @Body payload: ReportCommentPayload
    ): Completable

    @DELETE("community/comment/{comment_id}")
    fun deleteComment(
        @Path("comment_id") commentId: Long
    ): Completable
}
