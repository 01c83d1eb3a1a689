/*
 * Turns the raw JSON responses of the gift-link service into domain models, running each request
 * on the injected IO scheduler. Generating a link and reading available shares follow the same
 * pipeline: an HTTP 403 is swapped for a feature-specific exception, other errors pass through
 * unchanged, then the JSON is parsed into a DTO and mapped to a model. The mapping fails if the
 * mapper returns null. Consuming a link returns the service's Completable with only the scheduler
 * added.
 */
package ch.blick.news.news.subscription.pelneto.data.datasource.remote

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload.ConsumeGiftLinkPayload
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload.GenerateGiftLinkPayload
import ch.blick.news.news.subscription.pelneto.data.dto.AvailableGiftLinkSharesDto
import ch.blick.news.news.subscription.pelneto.data.dto.GiftLinkDto
import ch.blick.news.news.subscription.pelneto.data.dto.mapper.AvailableGiftLinkSharesDtoMapper
import ch.blick.news.news.subscription.pelneto.data.dto.mapper.GiftLinkDtoMapper
import ch.blick.news.news.subscription.pelneto.data.dto.parser.AvailableGiftLinkSharesDtoParser
import ch.blick.news.news.subscription.pelneto.data.dto.parser.GiftLinkDtoParser
import ch.blick.news.news.subscription.pelneto.data.model.AvailableGiftLinkSharesModel
import ch.blick.news.news.subscription.pelneto.data.model.GiftLinkModel
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import retrofit2.HttpException

class GiftLinkSharingRemoteDataSource(
    private val availableGiftLinkSharesDtoMapper: AvailableGiftLinkSharesDtoMapper,
    private val availableGiftLinkSharesDtoParser: AvailableGiftLinkSharesDtoParser,
    private val giftLinkDtoMapper: GiftLinkDtoMapper,
    private val giftLinkDtoParser: GiftLinkDtoParser,
    private val giftLinkSharingService: GiftLinkSharingService,
    private val ioScheduler: Scheduler
) {

    companion object {
        private const val HTTP_FORBIDDEN = 403
    }

    fun generateGiftLink(articleId: String): Single<GiftLinkModel> {
        return giftLinkSharingService.generateGiftLink(GenerateGiftLinkPayload(articleId))
            .subscribeOn(ioScheduler)
            .onErrorResumeNext {
                // A 403 becomes NoAvailableSharesException; the error Single is typed as
                // JsonObject so the resumed stream still fits the parse step that follows.
                if (isForbidden(it)) {
                    Single.error<JsonObject>(NoAvailableSharesException())
                } else {
                    Single.error<JsonObject>(it)
                }
            }
            .map(giftLinkDtoParser::parse)
            .map(this::mapToGiftLinkModel)
    }

    fun getAvailableShares(): Single<AvailableGiftLinkSharesModel> {
        return giftLinkSharingService.getAvailableShares()
            .subscribeOn(ioScheduler)
            .onErrorResumeNext {
                // Same 403 translation as generateGiftLink, but to UserIsNotSubscribedException,
                // so callers can tell the two failures apart by exception type.
                if (isForbidden(it)) {
                    Single.error<JsonObject>(UserIsNotSubscribedException())
                } else {
                    Single.error<JsonObject>(it)
                }
            }
            .map(availableGiftLinkSharesDtoParser::parse)
            .map(this::mapToAvailableGiftLinkSharesModel)
    }

    fun consumeGiftLink(articleId: String, sharingCode: String): Completable {
        return giftLinkSharingService.consumeGiftLink(ConsumeGiftLinkPayload(articleId, sharingCode))
            .subscribeOn(ioScheduler)
    }

    @VisibleForTesting
    fun mapToAvailableGiftLinkSharesModel(availableGiftLinkSharesDto: AvailableGiftLinkSharesDto): AvailableGiftLinkSharesModel {
        // A null from the mapper counts as invalid data; throwing inside map makes RxJava deliver
        // it to the subscriber as an error rather than crashing.
        return availableGiftLinkSharesDtoMapper.toModel(availableGiftLinkSharesDto) ?: throw InvalidAvailableSharesDtoException()
    }

    @VisibleForTesting
    fun mapToGiftLinkModel(giftLinkDto: GiftLinkDto): GiftLinkModel {
        return giftLinkDtoMapper.toModel(giftLinkDto) ?: throw InvalidGiftLinkDtoException()
    }

    @VisibleForTesting
    fun isForbidden(error: Throwable) = error is HttpException && error.code() == HTTP_FORBIDDEN

    /**
     * Thrown by the mapping helpers when a mapper yields null.
     */
    class InvalidAvailableSharesDtoException : Exception()

    class InvalidGiftLinkDtoException : Exception()

    class UserIsNotSubscribedException : Exception()

    class NoAvailableSharesException : Exception()
}
