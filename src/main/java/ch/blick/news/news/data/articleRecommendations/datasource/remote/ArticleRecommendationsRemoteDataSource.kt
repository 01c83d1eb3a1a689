/*
 * Fetches the most-commented teasers. The service's raw JsonObject is requested on ioScheduler and
 * retried on failure, and its "data" array is mapped item by item through
 * TeaserStandardVerticalDtoParser into TeaserStandardVerticalDto values.
 */
package ch.blick.news.news.data.articleRecommendations.datasource.remote

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardVerticalDto
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardVerticalDtoParser
import com.google.gson.JsonObject
import io.reactivex.Scheduler
import io.reactivex.Single

class ArticleRecommendationsRemoteDataSource(
    private val articleRecommendationsService: ArticleRecommendationsService,
    private val ioScheduler: Scheduler,
    private val teaserStandardVerticalDtoParser: TeaserStandardVerticalDtoParser
) {

    // Failed requests are retried with an exponentially growing delay.
    fun fetchMostCommented(): Single<List<TeaserStandardVerticalDto>> =
        articleRecommendationsService.getMostCommentedItems()
            .subscribeOn(ioScheduler)
            .retryWhen { retryWithExponentialDelay(it, ioScheduler) }
            .map(::parseTeaserStandardVerticalDtos)

    /**
     * Parsing runs after retryWhen, so a parse error reaches the subscriber instead of triggering
     * another request.
     */
    @VisibleForTesting
    fun parseTeaserStandardVerticalDtos(jsonObject: JsonObject): List<TeaserStandardVerticalDto>? {
        // Returns null when getArray yields null for "data"; otherwise it gives one DTO per
        // object, in order.
        return jsonObject.getArray("data")
            ?.toJsonObjects()
            ?.map { teaserStandardVerticalDtoParser.parse(it) }
    }

    companion object {

        object Keys
    }
}
