/*
 * Builds a PollsRiddleModel from a PollsRiddleDto, where the id is the only required field. The
 * block comes from ForcedValues and the login flag is copied straight from the DTO. For the
 * subscription flag, a non-null forced value overrides the DTO. A missing or blank id raises
 * MissingDtoParameterException inside toModel, which logs it at debug level and returns null.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.PollsRiddleDto
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.PollsRiddleModel
import timber.log.Timber

class PollsRiddleDtoMapper {
    fun toModel(forcedValues: ForcedValues?, pollsRiddleDto: PollsRiddleDto): PollsRiddleModel? =
        try {
            PollsRiddleModel(
                block = forcedBlock(forcedValues),
                id = extractId(pollsRiddleDto),
                isLoginRequired = extractFlag(pollsRiddleDto),
                isSubscriptionRequired = resolveFlag(forcedValues, pollsRiddleDto)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }

    @VisibleForTesting
    fun forcedBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block

    @VisibleForTesting
    fun extractId(pollsRiddleDto: PollsRiddleDto): String =
        pollsRiddleDto.id?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException(
            "Unable to extract PollsRiddleModel from PollsRiddleDto because id is missing: $pollsRiddleDto"
        )

    @VisibleForTesting
    fun extractFlag(pollsRiddleDto: PollsRiddleDto): Boolean? = pollsRiddleDto.isLoginRequired

    /**
     * Only a null forced value falls through, so forced false beats DTO true, and both null gives
     * null.
     */
    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, pollsRiddleDto: PollsRiddleDto): Boolean? =
        forcedValues?.subscriptionRequired ?: pollsRiddleDto.isSubscriptionRequired
}
