/*
 * Carries recommended article teasers and recommended vertical video teasers as two separate
 * lists, either of which may be null.
 */
package ch.blick.news.news.data.articleRecommendations.dto

import ch.blick.news.widgets.data.dto.teaser.TeaserStandardHorizontalDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardVerticalVideoDto

data class ArticleRecommendationsDto(
    val articleRecommendationDtos: List<TeaserStandardHorizontalDto>?,
    val videoRecommendationDtos: List<TeaserStandardVerticalVideoDto>?,
)
