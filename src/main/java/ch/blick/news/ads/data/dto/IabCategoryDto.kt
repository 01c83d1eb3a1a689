/*
 * Raw IAB category as parsed from JSON; either field may be null.
 */
package ch.blick.news.ads.data.dto

data class IabCategoryDto(
    val id: String?,
    val text: String?
)
