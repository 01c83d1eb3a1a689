/*
 * Hands an AdRingierDto to GalviLinModelFactory, together with the block and subscription flag
 * resolved from ForcedValues. Any null result comes from the factory, because no exception is
 * caught here.
 */
package ch.blick.news.widgets.data.mapper.ad

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.dto.ad.AdRingierDto
import ch.blick.news.widgets.data.factory.GalviLinModelFactory
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.ad.GalviLinModel

class AdRingierDtoMapper(
    private val galviLinModelFactory: GalviLinModelFactory
) {

    fun createModel(adRingierDto: AdRingierDto, forcedValues: ForcedValues?, metadata: Metadata): GalviLinModel? {
        return galviLinModelFactory.fromDto(
            adRingierDto = adRingierDto,
            block = forcedValues?.let { getForcedBlock(it) },
            isSubscriptionRequired = resolveFlag(adRingierDto, forcedValues),
            metadata = metadata
        )
    }

    @VisibleForTesting fun resolveFlag(adRingierDto: AdRingierDto, forcedValues: ForcedValues?): Boolean? {
        // A forced flag, including false, overrides the DTO's flag. Only a null forced value falls
        // back to the DTO.
        return forcedValues?.subscriptionRequired ?: adRingierDto.isSubscriptionRequired
    }

    @VisibleForTesting fun getForcedBlock(forcedValues: ForcedValues): Block? {
        return forcedValues.block
    }
}
