/*
 * JSON body for a new comment; Gson writes the fields under their SerializedName keys and by
 * default leaves out a null fatherId.
 */
package ch.blick.news.news.commenting.data.datasource.remote.payload

import com.google.gson.annotations.SerializedName

data class CreateCommentPayload(
    @SerializedName("body") private val body: String,
    @SerializedName("discussion_type_id") private val discussionTypeId: Long,
    @SerializedName("father_id") private val fatherId: Long?
)
