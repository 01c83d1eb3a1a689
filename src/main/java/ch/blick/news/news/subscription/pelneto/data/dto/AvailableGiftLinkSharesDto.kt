/*
 * Parsed share counts that stay nullable until the mapper requires both values.
 */
package ch.blick.news.news.subscription.pelneto.data.dto

data class AvailableGiftLinkSharesDto(
    val availableShares: Int?,
    val totalShares: Int?
)
