/*
 * Turns a parsed gift link DTO into a model that carries a non-blank link. The share count passes
 * through unchanged and may stay null. A null or blank link makes requireShareLink throw, and
 * toModel catches that, logs it at info level and returns null.
 */
package ch.blick.news.news.subscription.pelneto.data.dto.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.subscription.pelneto.data.dto.GiftLinkDto
import ch.blick.news.news.subscription.pelneto.data.model.GiftLinkModel
import timber.log.Timber

class GiftLinkDtoMapper {

    @VisibleForTesting
    fun mapAvailableShares(giftLinkDto: GiftLinkDto): Int? {
        return giftLinkDto.availableShares
    }

    @VisibleForTesting
    fun requireShareLink(giftLinkDto: GiftLinkDto): String {
        // A link of only spaces is rejected like a null one, and the contract of isNullOrBlank
        // lets the else branch return a non-null String.
        return if (giftLinkDto.shareLink.isNullOrBlank()) {
            throw MissingDtoParameterException("Can not map to GiftLinkModel because shareLink is NULL")
        } else {
            giftLinkDto.shareLink
        }
    }

    fun toModel(giftLinkDto: GiftLinkDto): GiftLinkModel? {
        return try {
            val availableShares = mapAvailableShares(giftLinkDto)
            val shareLink = requireShareLink(giftLinkDto)
            GiftLinkModel(availableShares, shareLink)
        } catch (exception: MissingDtoParameterException) {
            Timber.i(exception)
            null
        }
    }

}
