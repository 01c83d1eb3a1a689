/*
 * Request body that carries an article id and a sharing code; Gson writes the two private fields
 * under the keys named in their annotations.
 */
package ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload

import com.google.gson.annotations.SerializedName

data class ConsumeGiftLinkPayload(

    @SerializedName("articleId")
    private val articleId: String,

    @SerializedName("sharingCode")
    private val sharingCode: String

){

    override fun toString(): String {
        return "ConsumeGiftLinkPayload(articleId=$articleId, sharingCode=$sharingCode)"
    }

}
