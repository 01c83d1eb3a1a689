/*
 * Parsed gift link response with nullable fields; the mapper decides which gaps are fatal.
 */
package ch.blick.news.news.subscription.pelneto.data.dto

data class GiftLinkDto(
    val availableShares: Int?,
    val shareLink: String?
){

    override fun toString(): String {
        return "GiftLinkDto(availableShares=$availableShares, shareLink=$shareLink)"
    }

}
