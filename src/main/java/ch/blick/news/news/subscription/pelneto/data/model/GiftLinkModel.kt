/*
 * Gift link result in which the mapper passes only a non-blank link, while the share count may be
 * null.
 */
package ch.blick.news.news.subscription.pelneto.data.model

data class GiftLinkModel(
    val availableShares: Int?,
    val shareLink: String
){
    override fun toString(): String {
        return "GiftLinkModel(availableShares=$availableShares, shareLink=$shareLink)"
    }
}
