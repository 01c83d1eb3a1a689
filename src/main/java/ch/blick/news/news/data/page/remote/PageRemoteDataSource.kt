/*
 * Fetches a page's JSON from the news service, follows at most one redirect, parses it into a
 * PageDto and maps that to a Page. fetchPage calls fetchPageDto, which builds a normalized
 * relative path and passes it down through fetchParsedPageDto and fetchJsonWithRedirect to
 * fetchPageJson. fetchPageJson runs each request on ioScheduler and turns HTTP failures into
 * errors. Failures reach the subscriber as Single errors: PageNotFoundException on a 404,
 * InvalidPageRedirectLocation for a redirect without a location, and InvalidPageDtoException when
 * mapping yields null.
 */
package ch.blick.news.news.data.page.remote

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.normalizer.PathNormalizer
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toHttpUrlBuilderOrNull
import ch.blick.news.base.extensions.normalizedUrl
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.news.data.NewsService
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.data.page.dto.PageDto
import ch.blick.news.news.data.page.dto.mapper.PageDtoMapper
import ch.blick.news.news.data.page.dto.parser.PageDtoParser
import ch.blick.news.news.data.page.error.PageNotFoundException
import com.google.gson.JsonObject
import io.reactivex.Scheduler
import io.reactivex.Single
import okhttp3.HttpUrl
import retrofit2.Response

/**
 * A remote data source that fetches [Page]s from the web.
 */
class PageRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val newsService: NewsService,
    private val pageDtoMapper: PageDtoMapper,
    private val pageDtoParser: PageDtoParser,
    private val pathNormalizer: PathNormalizer
) {

    fun fetchPage(forceRefresh: Boolean, pageIndex: Int, path: String): Single<Page> =
        fetchPageDto(forceRefresh, pageIndex, path)
            .map(::mapToPage)

    /**
     * Path building runs inside fromCallable, so it happens only on subscription and anything it
     * throws becomes a Single error instead of escaping the call.
     */
    fun fetchPageDto(forceRefresh: Boolean, pageIndex: Int, path: String): Single<PageDto> =
        Single.fromCallable { buildPagePath(pageIndex, path) }
            .flatMap { fetchParsedPageDto(forceRefresh, it) }

    @VisibleForTesting
    internal fun buildPagePath(pageIndex: Int, path: String): String {
        // If the path can't form a valid URL, the raw path is normalized as it is, without any
        // page suffix.
        val pageUrl = buildPageUrl(pageIndex, path)?.normalizedUrl ?: path
        return normalizePath(pageUrl)
    }

    @VisibleForTesting
    internal fun buildPageUrl(pageIndex: Int, path: String): HttpUrl? =
        buildUrl(path)?.apply {
            // Index 0 is the first page and gets no suffix; indices are zero-based while the
            // suffix is one-based, so index 2 appends the segments "page3/".
            if (pageIndex > 0) {
                val suffixedPath = "page${pageIndex + 1}/"
                addPathSegments(suffixedPath)
            }
        }?.build()

    private fun buildUrl(path: String): HttpUrl.Builder? {
        val domain = "https://www.news.example/"
        // A leading slash is ensured and then dropped, so "/sport" and "sport" both become the
        // domain followed by "sport", with exactly one slash between them.
        val pathWithPrefix = if (path.startsWith("/")) path else "/$path"
        return "$domain${pathWithPrefix.substring(1)}".toHttpUrlBuilderOrNull()
    }

    /**
     * The leading slash is removed so the service always receives a relative path.
     */
    @VisibleForTesting
    internal fun normalizePath(path: String): String =
        pathNormalizer.normalizePath(path).removePrefix("/")

    @VisibleForTesting
    internal fun fetchParsedPageDto(forceRefresh: Boolean, path: String) =
        fetchJsonWithRedirect(forceRefresh, path).map(::parsePageDto)

    /**
     * Fetches the page and, if it's a redirect, resolves the redirect.
     */
    @VisibleForTesting
    internal fun fetchJsonWithRedirect(forceRefresh: Boolean, path: String) =
        fetchPageJson(forceRefresh, path).flatMap { resolveRedirect(forceRefresh, it) }

    /**
     * Resolves a redirect.
     * If the page returned a redirect response we look up the actual page instead.
     */
    private fun resolveRedirect(forceRefresh: Boolean, jsonObject: JsonObject) =
        if (isRedirect(jsonObject)) {
            // The redirect target is fetched without checking it for another redirect, so a chain
            // of redirects stops after one hop.
            fetchPageJson(forceRefresh, getRedirectPath(jsonObject))
        } else {
            Single.just(jsonObject)
        }

    @VisibleForTesting
    internal fun parsePageDto(jsonObject: JsonObject) = pageDtoParser.parsePage(jsonObject)

    /**
     * retryWhen sits before map, so only failures of the request itself are retried; a 404 or
     * other status error thrown by parsePageResponse is not retried.
     */
    @VisibleForTesting
    internal fun fetchPageJson(forceCacheValidation: Boolean, path: String) =
        newsService.getPage(cacheControl = getCacheControlHeader(forceCacheValidation), path = path)
            .subscribeOn(ioScheduler)
            .retryWhen { it.retryWithExponentialDelay(ioScheduler) }
            .map(::parsePageResponse)

    /**
     * Passing "no-cache" asks caches to revalidate, so a forced refresh bypasses stored responses.
     */
    @VisibleForTesting
    internal fun getCacheControlHeader(forceRefresh: Boolean): String? =
        if (forceRefresh) "no-cache" else null

    /**
     * Parse the REST response for a page.
     * @throws PageNotFoundException when the response has statusCode == 404
     * @throws IllegalStateException when the response fails for other reasons
     */
    @VisibleForTesting
    internal fun parsePageResponse(response: Response<JsonObject>) = when {
        response.isSuccessful -> response.body()
            ?: error("Page response contains a null json object")
        // Checked only for unsuccessful responses; every other non-success code becomes an
        // IllegalStateException.
        response.code() == 404 -> throw PageNotFoundException()
        else -> error("Fetch Page error with status code: ${response.code()}")
    }

    /**
     * The redirect is signaled by a statusCode field in the JSON body, not by the HTTP status,
     * which was already successful here.
     */
    @VisibleForTesting
    internal fun isRedirect(jsonObject: JsonObject): Boolean =
        jsonObject.getInteger("statusCode") == 301

    @VisibleForTesting
    internal fun getRedirectLocation(jsonObject: JsonObject): String =
        jsonObject.getString("location")
            ?: throw InvalidPageRedirectLocation(jsonObject)

    @VisibleForTesting
    internal fun getRedirectPath(jsonObject: JsonObject): String =
        normalizePath(getRedirectLocation(jsonObject))

    /**
     * A null result from the mapper is turned into an error so fetchPage never emits null.
     */
    @VisibleForTesting
    internal fun mapToPage(pageDto: PageDto): Page =
        pageDtoMapper.map(pageDto) ?: throw InvalidPageDtoException(pageDto)

    companion object {
        object Default

        object Keys

        object Prefix

        object StatusCode
    }

    class InvalidPageRedirectLocation(jsonObject: JsonObject) :
        Exception("Unable to get redirect because location is missing: $jsonObject")

    class InvalidPageDtoException(pageDto: PageDto) :
        Exception("Unable to extract a page from the PageDto: $pageDto")
}
