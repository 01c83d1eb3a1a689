/*
 * Maps a SportHeimspielResultDto to a SportHeimspielResultModel, or to null when the DTO lacks a
 * usable matchId. createModel resolves the block and the subscription flag, either of which
 * ForcedValues may override, and then the match id. extractMatchId reports a missing id by
 * throwing, and createModel turns that into a logged null, so callers receive a nullable model.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.sport.SportHeimspielResultDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielResultModel
import timber.log.Timber

class SportHeimspielResultDtoMapper {
    @VisibleForTesting
    fun resolveBlock(forcedValues: ForcedValues?) = forcedValues?.block

    /**
     * Null, empty and whitespace-only ids such as "  " all fail isNotBlank and throw. The message
     * embeds the DTO's string form.
     */
    @Throws(MissingDtoParameterException::class)
    @VisibleForTesting
    fun extractMatchId(dto: SportHeimspielResultDto) = dto.matchId
        ?.takeIf { id -> id.isNotBlank() }
        ?: throw MissingDtoParameterException("Unable to extract SportHeimspielResultModel from SportHeimspielResultDto because matchId is missing: $dto")

    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, sportHeimspielResultDto: SportHeimspielResultDto) =
        forcedValues?.subscriptionRequired ?: sportHeimspielResultDto.isSubscriptionRequired

    /**
     * Only MissingDtoParameterException is caught, and any other exception from the model
     * constructor or helpers propagates.
     */
    fun createModel(forcedValues: ForcedValues?, dto: SportHeimspielResultDto) = try {
        SportHeimspielResultModel(
            block = resolveBlock(forcedValues),
            isSubscriptionRequired = resolveFlag(forcedValues, dto),
            matchId = extractMatchId(dto)
        )
    } catch (e: MissingDtoParameterException) {
        // Logged at debug level only, so the failure is swallowed and the caller sees just null.
        Timber.d(e)
        null
    }
}
