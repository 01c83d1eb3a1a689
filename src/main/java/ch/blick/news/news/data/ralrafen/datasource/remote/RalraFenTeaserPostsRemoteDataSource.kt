/*
 * Loads the teaser posts of a RalraFen by id and converts them into RalraFenTeaserPost objects.
 * The request runs on ioScheduler and is retried with exponential delay. Only after retryWhen is
 * the JSON parsed by RalraFenTeaserPostsDtoParser and mapped by RalraFenTeaserPostsDtoMapper, so a
 * parse or mapping failure ends the Single without another request.
 */
package ch.blick.news.news.data.ralrafen.datasource.remote

import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.news.data.ralrafen.RalraFenTeaserPost
import ch.blick.news.news.data.ralrafen.dto.RalraFenTeaserPostsDto
import ch.blick.news.news.data.ralrafen.dto.mapper.RalraFenTeaserPostsDtoMapper
import ch.blick.news.news.data.ralrafen.dto.parser.RalraFenTeaserPostsDtoParser
import io.reactivex.Scheduler
import io.reactivex.Single

class RalraFenTeaserPostsRemoteDataSource(
    private val service: RalraFenService,
    private val dtoMapper: RalraFenTeaserPostsDtoMapper,
    private val dtoParser: RalraFenTeaserPostsDtoParser,
    private val ioScheduler: Scheduler
) {

    fun fetchTeaserPosts(ralraFenId: String): Single<List<RalraFenTeaserPost>> {
        return service.getRalraFenTeaserPosts(ralraFenId)
            .subscribeOn(ioScheduler)
            .retryWhen { retryWithExponentialDelay(it, ioScheduler) }
            .map(dtoParser::parseTeaserPosts)
            .map { convertTeaserList(it) }
    }

    /**
     * A null from the mapper becomes InvalidRalraFenTeaserPostsDtoException, which the map in
     * fetchTeaserPosts delivers as the Single's error.
     */
    private fun convertTeaserList(ralraFenTeaserPostsDto: RalraFenTeaserPostsDto): List<RalraFenTeaserPost> {
        return dtoMapper.mapTeaserPosts(ralraFenTeaserPostsDto) ?: throw InvalidRalraFenTeaserPostsDtoException(ralraFenTeaserPostsDto)
    }

    class InvalidRalraFenTeaserPostsDtoException(ralraFenTeaserPostsDto: RalraFenTeaserPostsDto) : Exception("Unable to extract a RalraFenTeasers from the RalraFenTeasersDto: $ralraFenTeaserPostsDto")
}
