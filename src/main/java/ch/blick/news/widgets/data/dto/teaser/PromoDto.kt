/*
 * Nullable promotion flag, label and URL fields, grouped as one data class.
 */
package ch.blick.news.widgets.data.dto.teaser

data class PromoDto(
    val isPromo: Boolean?,
    val promoLabel: String?,
    val tradeDoublerURL: String?
)
