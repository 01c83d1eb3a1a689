/*
 * Builds a GalviLinTeadsModel unless the DTO marks the ad as disabled. The ad channel comes from
 * the page metadata's section name, and the target URL is derived from the metadata path through
 * UrlProvider. A missing or blank native slot code throws MissingDtoParameterException, which
 * createModel turns into a null result.
 */
package ch.blick.news.widgets.data.mapper.ad

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.getSectionName
import ch.blick.news.news.domain.provider.UrlProvider
import ch.blick.news.widgets.data.dto.ad.AdTeadsDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.ad.GalviLinTeadsModel
import timber.log.Timber

class AdTeadsDtoMapper(private val urlProvider: UrlProvider) {

    fun createModel(adTeadsDto: AdTeadsDto, forcedValues: ForcedValues?, metadata: Metadata): GalviLinTeadsModel? {
        // Only an explicit true disables the ad. A null or false isAdDisabled both go on to build
        // the model.
        return if (adTeadsDto.isAdDisabled != true) {
            return try {
                GalviLinTeadsModel(
                    adChannel = getMetadataKey(metadata),
                    block = getForcedBlock(forcedValues),
                    isSubscriptionRequired = resolveFlag(adTeadsDto, forcedValues),
                    slotCode = getSlotCode(adTeadsDto),
                    targetUrl = getMetadataUrl(metadata)
                )
            } catch (exception: MissingDtoParameterException) {
                Timber.d(exception)
                null
            }
        } else null
    }

    @VisibleForTesting fun getMetadataKey(metadata: Metadata): String {
        return metadata.getSectionName()
    }

    /**
     * A forced value, even false, takes precedence over the DTO's isSubscriptionRequired.
     */
    @VisibleForTesting fun resolveFlag(adTeadsDto: AdTeadsDto, forcedValues: ForcedValues?): Boolean? {
        return forcedValues?.subscriptionRequired ?: adTeadsDto.isSubscriptionRequired
    }

    @VisibleForTesting fun getForcedBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting fun getSlotCode(adTeadsDto: AdTeadsDto): String {
        // A blank slot code is treated the same as a missing one and throws, so createModel
        // returns null.
        return adTeadsDto.slotCodeNative
            ?.takeIf { it.isNotBlank() }
            ?: throw MissingDtoParameterException(
                "Unable to create the GalviLinTeadsModel because the slotCode is missing: $adTeadsDto"
            )
    }

    @VisibleForTesting fun getMetadataUrl(metadata: Metadata): String {
        // When metadata.path is null, the target URL becomes an empty string rather than null, so
        // the model is still built.
        return metadata.path?.let(urlProvider::getBlickPageUrl) ?: ""
    }

}
