/*
 * Builds a GalviLin from an ad DTO through the factory, but first rejects, with an info log and a
 * null result, an ad that is disabled or has a null or blank native slot code.
 */
package ch.blick.news.widgets.data.extensions

import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.ads.factory.GalviLinFactory
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.dto.ad.AdRingierDto
import timber.log.Timber

internal fun GalviLinFactory.createGalviLin(
    adRingierDto: AdRingierDto,
    metadata: Metadata,
): GalviLin? {
    @Suppress("ComplexCondition")
    return when {
        // A null isAdDisabled counts as enabled, so only an explicit true stops the ad here.
        adRingierDto.isAdDisabled == true -> {
            Timber.i("Unable to create GalviLin because the ad is disabled: $adRingierDto")
            null
        }

        adRingierDto.slotCodeNative.isNullOrBlank() -> {
            Timber.i("Unable to create GalviLin because the slotCode is missing: $adRingierDto")
            null
        }

        else -> createAd(
            metadata = metadata,
            placement = adRingierDto.placement,
            slotCode = adRingierDto.slotCodeNative,
        )
    }
}
