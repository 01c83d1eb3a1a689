/*
 * Holds the top and bottom recommendation teaser lists as mutable properties, so either list can
 * be replaced after creation.
 */
package ch.blick.news.news.data.articleRecommendations

import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel

data class ArticleRecommendationsModel(
    var bottomRecommendations: List<TeaserStandardHorizontalModel>,
    var topRecommendations: List<TeaserStandardHorizontalModel>
)
