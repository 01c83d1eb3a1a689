/*
 * Turns a parsed share-count DTO into a model whose counts are non-null. Each require method
 * returns its field or throws MissingDtoParameterException. toModel calls both of them and turns
 * that exception into a logged warning and a null result, so callers get a model only when both
 * counts are present.
 */
package ch.blick.news.news.subscription.pelneto.data.dto.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.subscription.pelneto.data.dto.AvailableGiftLinkSharesDto
import ch.blick.news.news.subscription.pelneto.data.model.AvailableGiftLinkSharesModel
import timber.log.Timber

class AvailableGiftLinkSharesDtoMapper {

    @VisibleForTesting
    fun requireAvailableShares(availableGiftLinkSharesDto: AvailableGiftLinkSharesDto): Int {
        return availableGiftLinkSharesDto.availableShares ?: throw MissingDtoParameterException("Can not map availableGiftLinkSharesDto because availableShares is NULL")
    }

    @VisibleForTesting
    fun requireTotalShares(availableGiftLinkSharesDto: AvailableGiftLinkSharesDto): Int {
        return availableGiftLinkSharesDto.totalShares ?: throw MissingDtoParameterException("Can not map availableGiftLinkSharesDto because totalShares is NULL")
    }

    fun toModel(availableGiftLinkSharesDto: AvailableGiftLinkSharesDto): AvailableGiftLinkSharesModel? {
        return try {
            // Available shares are checked first, so when both counts are null only the
            // availableShares message gets logged.
            val availableShares = requireAvailableShares(availableGiftLinkSharesDto)
            val totalShares = requireTotalShares(availableGiftLinkSharesDto)
            AvailableGiftLinkSharesModel(availableShares, totalShares)
        } catch (exception: MissingDtoParameterException){
            Timber.w(exception)
            null
        }
    }

}
