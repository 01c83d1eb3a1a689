package ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotation fixes the JSON key, so renaming the field does not change the
 * request body.
 */
data class GenerateGiftLinkPayload(

    @SerializedName("articleId")
    private val articleId: String

)
