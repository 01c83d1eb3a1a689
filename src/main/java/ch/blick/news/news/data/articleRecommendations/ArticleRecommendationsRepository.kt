/*
 * Passes recommendation requests straight to the remote data source's most-commented feed and adds
 * no caching or mapping, so threading, retries and parsing all come from that source.
 */
package ch.blick.news.news.data.articleRecommendations

import ch.blick.news.news.data.articleRecommendations.datasource.remote.ArticleRecommendationsRemoteDataSource
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardVerticalDto
import io.reactivex.Single

class ArticleRecommendationsRepository(
    private val articleRecommendationsRemoteDataSource: ArticleRecommendationsRemoteDataSource
) {

    fun getRecommendations(): Single<List<TeaserStandardVerticalDto>> {
        return articleRecommendationsRemoteDataSource.fetchMostCommented()
    }
}
