/*
 * JSON body for setting a reaction: its string value and whether it is turned on.
 */
package ch.blick.news.news.commenting.data.datasource.remote.payload

import com.google.gson.annotations.SerializedName

class SetReactionPayload(
    @SerializedName("value") private val reaction: String,
    @SerializedName("set") private val isActive: Boolean
)
