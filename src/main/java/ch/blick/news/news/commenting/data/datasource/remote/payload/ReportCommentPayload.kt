/*
 * JSON body for reporting a comment, pairing its id with the report text.
 */
package ch.blick.news.news.commenting.data.datasource.remote.payload

import com.google.gson.annotations.SerializedName

data class ReportCommentPayload(
    @SerializedName("comment_id") private val commentId: Long,
    @SerializedName("text") private val text: String
)
