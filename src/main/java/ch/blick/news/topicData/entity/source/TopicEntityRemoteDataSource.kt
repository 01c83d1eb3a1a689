/*
 * Fetches all sport topic entities from the search service, fifty per request, and gathers them
 * into one list. loadInitialEntities starts loadEntities at page zero with an empty list. Each
 * step calls fetchPage, which runs the request on the io scheduler, retries failures with
 * exponential delay and maps the JSON into a TopicEntitiesPage. Paging continues until a page
 * reports that it is last. Entities the parser rejects for a missing parameter are logged and
 * dropped, so they do not fail the page.
 */
package ch.blick.news.topicData.entity.source

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.data.exception.MissingJsonParameterException
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.topicData.entity.parser.TopicEntityParser
import ch.blick.news.topicData.service.SearchService
import ch.blick.news.topicDomain.entity.TopicEntity

import com.google.gson.JsonObject

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single

import timber.log.Timber

class TopicEntityRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val searchService: SearchService,
    private val topicEntityParser: TopicEntityParser,
) {

    fun loadInitialEntities(): Single<List<TopicEntity>> =
        loadEntities(emptyList())

    // Loads pages one after another until the last page has been reached.
    @VisibleForTesting
    fun loadEntities(
        loadedEntities: List<TopicEntity>,
        pageIndex: Int = 0,
    ): Single<List<TopicEntity>> =
        fetchPage(pageIndex)
            .flatMap { page ->
                val updatedEntities = loadedEntities + page.entities
                // Entities are appended in page order, so pages 0 and 1 flagged false and then
                // true take two requests and give page 0's entities first.
                if (page.isLast) {
                    Single.just(updatedEntities)
                } else {
                    loadEntities(
                        loadedEntities = updatedEntities,
                        pageIndex = pageIndex + 1,
                    )
                }
            }

    /**
     * Only the request is retried, because retryWhen comes before map; an exception thrown while
     * parsing is passed on and is not retried.
     */
    @VisibleForTesting
    fun fetchPage(pageIndex: Int): Single<TopicEntitiesPage> =
        searchService.getEntities(
            isSportEntity = true,
            pageIndex = pageIndex,
            publication = "blick",
            size = 50,
        )
            .subscribeOn(ioScheduler)
            .retryWhen { errors: Flowable<Throwable> ->
                errors.retryWithExponentialDelay(ioScheduler)
            }
            .map(::parseEntitiesPage)

    private fun parseEntitiesPage(jsonObject: JsonObject): TopicEntitiesPage =
        TopicEntitiesPage(
            entities = parseEntities(jsonObject),
            isLast = isLastPage(jsonObject),
        )

    /**
     * A response without a content array gives an empty list rather than an error.
     */
    private fun parseEntities(jsonObject: JsonObject): List<TopicEntity> =
        jsonObject.getArray(Keys.CONTENT)
            ?.toJsonObjects()
            ?.mapNotNull(::parseEntity)
            .orEmpty()

    @VisibleForTesting
    fun parseEntity(jsonObject: JsonObject): TopicEntity? =
        try {
            topicEntityParser.parseEntity(jsonObject)
        } catch (error: MissingJsonParameterException) {
            // Only MissingJsonParameterException is caught here; any other exception from the
            // parser fails the whole page.
            Timber.i(error)
            null
        }

    /**
     * When no boolean is read for the last key, the page counts as the last one, so paging stops
     * instead of requesting pages without end.
     */
    @VisibleForTesting
    fun isLastPage(jsonObject: JsonObject): Boolean =
        jsonObject.getBoolean(Keys.LAST) ?: true

    data class TopicEntitiesPage(
        val entities: List<TopicEntity>,
        val isLast: Boolean,
    )

    companion object {
        object Keys {
            const val CONTENT = "content"
            const val LAST = "last"
        }
    }
}
