/*
 * Fetches pages of RalraFen entries from RalraFenService and turns the raw JSON into RalraFenPage
 * objects. The three load methods differ only in which cursor and limit they send. All three share
 * pageTransformer, so the data always goes from JsonObject to RalraFenPageDtoParser, then to
 * RalraFenPageDtoMapper.
 */
package ch.blick.news.news.data.ralrafen.datasource.remote

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.news.data.ralrafen.RalraFen
import ch.blick.news.news.data.ralrafen.RalraFenPage
import ch.blick.news.news.data.ralrafen.dto.RalraFenPageDto
import ch.blick.news.news.data.ralrafen.dto.mapper.RalraFenPageDtoMapper
import ch.blick.news.news.data.ralrafen.dto.parser.RalraFenPageDtoParser
import ch.blick.news.news.interfaces.NewsConfiguration
import com.google.gson.JsonObject
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleTransformer

/**
 * Every load retries with exponential delay on ioScheduler, then parses the JSON and maps it to a
 * RalraFenPage.
 */
class RalraFenPageRemoteDataSource(
    private val configuration: NewsConfiguration,
    private val pageDtoMapper: RalraFenPageDtoMapper,
    private val pageDtoParser: RalraFenPageDtoParser,
    private val service: RalraFenService,
    private val ioScheduler: Scheduler
) {
    // Read from the configuration on every request
    private val pageLimit: Int
        get() = configuration.ralraFen.pageLimit

    /**
     * With no cursor set, this asks for the newest entries, capped by the configured pageLimit.
     */
    fun loadLatestPage(ralraFen: RalraFen): Single<RalraFenPage> {
        // retryWhen comes before compose, so only the network request is re-run; parse and mapping
        // errors fail at once.
        return service.getRalraFenPage(ralraFen.id, null, null, pageLimit)
            .subscribeOn(ioScheduler)
            .retryWhen { retryWithExponentialDelay(it, ioScheduler) }
            .compose(pageTransformer(ralraFen))
    }

    /**
     * Pages forward from after; limit is null, so Retrofit sends no limit query parameter.
     */
    fun loadPageAfter(after: String, ralraFen: RalraFen): Single<RalraFenPage> {
        return service.getRalraFenPage(ralraFen.id, after, null, null)
            .subscribeOn(ioScheduler)
            .retryWhen { retryWithExponentialDelay(it, ioScheduler) }
            .compose(pageTransformer(ralraFen))
    }

    /**
     * Pages backward from before, capped by pageLimit.
     */
    fun loadPageBefore(before: String, ralraFen: RalraFen): Single<RalraFenPage> {
        return service.getRalraFenPage(ralraFen.id, null, before, pageLimit)
            .subscribeOn(ioScheduler)
            .retryWhen { retryWithExponentialDelay(it, ioScheduler) }
            .compose(pageTransformer(ralraFen))
    }

    @VisibleForTesting
    fun pageTransformer(ralraFen: RalraFen): SingleTransformer<JsonObject, RalraFenPage> {
        // Mapping gets the same ralraFen the request was made for, and runs only after parsing
        // succeeds.
        return SingleTransformer { jsonObjectSingle ->
            jsonObjectSingle
                .map(pageDtoParser::parsePage)
                .map { convertPage(ralraFen, it) }
        }
    }

    @VisibleForTesting
    fun convertPage(ralraFen: RalraFen, ralraFenPageDto: RalraFenPageDto): RalraFenPage {
        // A null mapping result is thrown here so that it reaches subscribers as the Single's
        // onError.
        return pageDtoMapper.mapPage(ralraFen, ralraFenPageDto) ?: throw InvalidRalraFenPageDtoException(ralraFenPageDto)
    }

    class InvalidRalraFenPageDtoException(ralraFenPageDto: RalraFenPageDto) : Exception("Unable to extract a RalraFenEntries from the RalraFenEntriesDto: $ralraFenPageDto")
}
