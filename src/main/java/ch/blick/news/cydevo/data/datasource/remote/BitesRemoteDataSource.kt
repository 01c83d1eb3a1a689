/*
 * Loads the first bite for an article from the remote bites endpoint as an Rx Single. The request
 * runs on the io scheduler and is retried with exponential delay. The first element of the
 * response's "content" array is then parsed into a BiteDto and mapped to the domain model.
 */
package ch.blick.news.cydevo.data.datasource.remote

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.asJsonObjectOrNull
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getElementAt
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.cydevo.data.contract.api.BiteDtoMapper
import ch.blick.news.cydevo.data.contract.api.BiteDtoParser
import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel
import com.google.gson.JsonObject
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * A data source that provides rx methods for loading bites from a remote api.
 */
class BitesRemoteDataSource(
    private val biteDtoMapper: BiteDtoMapper,
    private val biteDtoParser: BiteDtoParser,
    private val bitesService: BitesService,
    private val ioScheduler: Scheduler,
) {

    /**
     * The retry wraps only the network call, so a MissingBiteException or a parser error raised by
     * the later map steps reaches the subscriber without a retry.
     */
    fun loadBites(articleId: String): Single<CydeVoBiteModel?> {
        return bitesService.getBites(
            articleId = articleId,
            pub = Keys.pubKeyValue,
        )
            .subscribeOn(ioScheduler)
            .retryWhen { it.retryWithExponentialDelay(scheduler = ioScheduler) }
            .map(::getFirstBiteJsonObject)
            .map(::parseBite)
    }

    companion object {
        object Keys {
            /**
             * Sent as the pub query parameter on every bites request.
             */
            const val pubKeyValue = "blick"
        }
    }

    @VisibleForTesting
    fun getFirstBiteJsonObject(jsonObjectBitesResponse: JsonObject): JsonObject {
        // Any null along this chain ends in MissingBiteException rather than a null result.
        return jsonObjectBitesResponse.getArray("content")?.getElementAt(0)?.asJsonObjectOrNull()
            ?: throw MissingBiteException()
    }

    @VisibleForTesting
    fun parseBite(biteJsonObject: JsonObject): CydeVoBiteModel? {
        val biteDto = biteDtoParser.parse(biteJsonObject = biteJsonObject)
        // No offer id is passed here, so the mapper's default of null applies.
        return biteDtoMapper.mapToCydeVoBiteModel(biteDto = biteDto)
    }

    class MissingBiteException() : RuntimeException("The response from the getBite API is NULL or EMPTY!")
}
