/*
 * Share counts after validation; the mapper builds one only when both values are present.
 */
package ch.blick.news.news.subscription.pelneto.data.model

data class AvailableGiftLinkSharesModel(
    val availableShares: Int,
    val totalShares: Int
){
    override fun toString(): String {
        return "AvailableGiftLinkSharesModel(availableShares=$availableShares, totalShares=$totalShares)"
    }
}
