/*
 * Converts a BulletPointsDto into a BulletPointsModel, or into null with an info log when the
 * bullet point list is null or empty; forced values supply the block and may override the
 * subscription flag.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.data.dto.BulletPointsDto
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.BulletPointsModel
import timber.log.Timber

class BulletPointsDtoMapper {

    fun mapBulletPoints(
        bulletPointsDto: BulletPointsDto,
        forcedValues: ForcedValues?,
    ) =
        if (bulletPointsDto.bulletPoints.isNullOrEmpty()) {
            Timber.i("Unable to extract BulletPointsModel from BulletPointsDto because items are missing: $bulletPointsDto")
            null
        } else {
            BulletPointsModel(
                block = mapForcedBlock(forcedValues),
                bulletPoints = bulletPointsDto.bulletPoints,
                isSubscriptionRequired = resolveForcedFlag(bulletPointsDto, forcedValues),
            )
        }

    /**
     * A non-null forced flag wins even when false; only a null one, or null forcedValues, falls
     * back to the DTO flag.
     */
    @VisibleForTesting
    fun resolveForcedFlag(
        bulletPointsDto: BulletPointsDto,
        forcedValues: ForcedValues?,
    ): Boolean? = forcedValues?.subscriptionRequired ?: bulletPointsDto.isSubscriptionRequired

    @VisibleForTesting
    fun mapForcedBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block
}
