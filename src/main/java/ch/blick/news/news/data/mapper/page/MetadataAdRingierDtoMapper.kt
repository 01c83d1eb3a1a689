/*
 * Turns an AdRingierDto into a Metadata.Ad, or into null. toAd first checks the disabled flag,
 * then reads the placement and the native slot code. The slot-code check throws
 * MissingDtoParameterException, which toAd catches and logs at debug level, so a missing slot code
 * yields null instead of an exception reaching the caller.
 */
package ch.blick.news.news.data.mapper.page

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.dto.ad.AdRingierDto
import timber.log.Timber

class MetadataAdRingierDtoMapper {

    @VisibleForTesting
    fun isBlocked(adRingierDto: AdRingierDto): Boolean? {
        return adRingierDto.isAdDisabled
    }

    @VisibleForTesting
    fun getAdId(adRingierDto: AdRingierDto): String? {
        return adRingierDto.placement
    }

    @VisibleForTesting
    fun getSlotCode(adRingierDto: AdRingierDto): String {
        val slotCode = adRingierDto.slotCodeNative
        // Blank slot codes are rejected as well as null ones.
        if (slotCode.isNullOrBlank()) {
            throw MissingDtoParameterException("Unable to get slotCode from adRingierDto: $adRingierDto")
        }
        return slotCode
    }

    fun toAd(adRingierDto: AdRingierDto): Metadata.Ad? {
        return try {
            // A null isAdDisabled counts as not blocked, so the ad is still built.
            val isBlocked = isBlocked(adRingierDto) ?: false
            if (isBlocked) {
                null
            } else {
                val adId = getAdId(adRingierDto)
                val slotCode = getSlotCode(adRingierDto)
                Metadata.Ad(
                    placement = adId,
                    slotCode = slotCode
                )
            }
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }
}
