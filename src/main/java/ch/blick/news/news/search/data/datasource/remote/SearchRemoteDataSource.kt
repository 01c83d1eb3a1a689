package ch.blick.news.news.search.data.datasource.remote

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.search.data.dto.SearchPageDto
import ch.blick.news.news.search.data.dto.mapper.SearchPageDtoMapper
import ch.blick.news.news.search.data.dto.parser.SearchPageDtoParser
import ch.blick.news.news.search.data.model.SearchPage
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * A Data Source to load data from the HTTP API.
 *
 * @property ioScheduler The Rx scheduler for loading data
 * @property searchRemoteService The Retrofit service
 * @property searchPageDtoMapper The mapper between DTOs and domain models
 * @property searchPageDtoParser The mapper between {@link JsonObject} and DTOs
 */
class SearchRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val newsConfiguration: NewsConfiguration,
    private val searchPageDtoMapper: SearchPageDtoMapper,
    private val searchPageDtoParser: SearchPageDtoParser,
    private val searchRemoteService: SearchRemoteService
) {
    /**
     * Sent as the "pub" query parameter. The when has no else branch, so a new Language value
     * won't compile until it is mapped here.
     */
    private val publicationFor: String
        get() = when (newsConfiguration.language) {
            Language.FRENCH -> "romandie"
            Language.GERMAN -> "blick"
        }

    /**
     * Loads a [SearchPage] from the HTTP API.
     *
     * @param pageNumber The number of the page to load
     * @param query The search query
     * @return A [Single] that emits the loaded [SearchPage]
     */
    fun searchPage(pageNumber: Int, query: String): Single<SearchPage> =
        searchRemoteService.search(query, pageNumber, publicationFor, 10)
            .subscribeOn(ioScheduler)
            .retryWhen { it.retryWithExponentialDelay(ioScheduler) }
            .map { searchPageDtoParser.parse(it) }
            .map { mapToSearchPage(it) }

    /**
     * A null from the mapper becomes InvalidSearchPageDtoException and fails the Single. Parsing
     * and mapping run after retryWhen, so these errors are never retried; only request failures
     * are.
     */
    @VisibleForTesting
    fun mapToSearchPage(searchPageDto: SearchPageDto) = searchPageDtoMapper.mapToSearchPage(searchPageDto)
        ?: throw InvalidSearchPageDtoException(searchPageDto)

    companion object {
        object Default

        object Value
    }

    class InvalidSearchPageDtoException(searchPageDto: SearchPageDto) : Exception("Unable to extract a searchResult from the SearchPageDto: $searchPageDto")
}
