/*
 * Loads the skeleton JSON from the news service and turns it into a Skeleton on the IO scheduler
 * by parsing, mapping and then normalizing it. It uses the endpoint with a test section when the
 * preference enables it. Each load is a fresh Rx Single, and this class caches no result.
 */
package ch.blick.news.news.data.skeleton.datasource.remote

import ch.blick.news.base.preference.Preference
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.news.data.NewsService
import ch.blick.news.news.data.skeleton.blu.normalizer.SkeletonNormalizer
import ch.blick.news.news.data.skeleton.dto.SkeletonDto
import ch.blick.news.news.data.skeleton.dto.mapper.SkeletonDtoMapper
import ch.blick.news.news.data.skeleton.dto.parser.SkeletonDtoParser
import ch.blick.news.news.data.skeleton.model.Skeleton
import com.google.gson.JsonObject
import io.reactivex.Scheduler
import io.reactivex.Single
import org.jetbrains.annotations.VisibleForTesting

class SkeletonRemoteDataSource(
        private val ioScheduler: Scheduler,
        private val newsService: NewsService,
        private val preference: Preference,
        private val skeletonDtoMapper: SkeletonDtoMapper,
        private val skeletonDtoParser: SkeletonDtoParser,
        private val skeletonNormalizer: SkeletonNormalizer) {


    @VisibleForTesting
    fun fetchSkeletonJson(isTestSectionEnabled: Boolean): Single<JsonObject> = when {
        isTestSectionEnabled -> newsService.getSkeletonWithTestSection()
        else -> newsService.getSkeleton()
    }

    fun loadSkeleton(): Single<Skeleton> {
        // The preference is read when this method is called, not when the returned Single is
        // subscribed.
        return loadSkeletonFor(isTestSectionEnabled())
    }

    /**
     * It converts the skeleton json to a Skeleton by
     * 1. parsing the response to a dto
     * 2. converting the dto to model
     * 3. normalize menu
     */
    @VisibleForTesting
    fun loadSkeletonFor(isTestSectionEnabled: Boolean): Single<Skeleton> {
        // Retries wrap only the network fetch, so parse, mapping or normalization errors reach the
        // subscriber immediately. A null mapping result fails with InvalidSkeletonDtoException.
        return fetchSkeletonJson(isTestSectionEnabled)
                .subscribeOn(ioScheduler)
                .retryWhen { it.retryWithExponentialDelay(ioScheduler) }
                .map(skeletonDtoParser::parse)
                .map { skeletonDtoMapper.mapSkeleton(it) ?: throw InvalidSkeletonDtoException(it) }
                .map(skeletonNormalizer::normalize)
    }

    /**
     * An unset preference counts as disabled.
     */
    @VisibleForTesting
    fun isTestSectionEnabled() = preference.testSectionEnabled ?: false

    companion object

    class InvalidSkeletonDtoException(skeletonDto: SkeletonDto) :
            Exception("Unable to extract a skeleton from the SkeletonDto: $skeletonDto")
}
