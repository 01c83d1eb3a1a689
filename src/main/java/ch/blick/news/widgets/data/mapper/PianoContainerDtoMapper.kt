/*
 * Maps a piano container DTO to a PianoContainerModel whose selector is the DTO's id, and returns
 * null when that id is missing. ForcedValues supplies the block and takes priority for the
 * subscription flag; the DTO's flag applies only when no forced flag is set. The id check throws
 * MissingDtoParameterException, which mapPianoContainer catches and logs at debug level.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.PianoContainerDto
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.PianoContainerModel

import timber.log.Timber

class PianoContainerDtoMapper {

    fun mapPianoContainer(
        forcedValues: ForcedValues?,
        pianoContainerDto: PianoContainerDto,
    ): PianoContainerModel? {
        return try {
            PianoContainerModel(
                block = extractBlock(forcedValues),
                isSubscriptionRequired = resolvePianoFlag(forcedValues, pianoContainerDto),
                selector = extractId(pianoContainerDto),
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?): Block? =
        forcedValues?.block

    @VisibleForTesting
    fun extractId(pianoContainerDto: PianoContainerDto): String {
        val id = pianoContainerDto.id
        // Null, empty and whitespace-only ids are all rejected, so "" and " " both end mapping
        // with a null model.
        if (id.isNullOrBlank()) {
            throw MissingDtoParameterException(
                "Unable to extract PianoContainerModel from PianoContainerDto because id is missing $pianoContainerDto"
            )
        }
        return id
    }

    /**
     * Only a null forced value falls through to the DTO, so a forced false overrides a DTO true.
     * With no ForcedValues, the result may be null.
     */
    @VisibleForTesting
    fun resolvePianoFlag(
        forcedValues: ForcedValues?,
        pianoContainerDto: PianoContainerDto,
    ): Boolean? =
        forcedValues?.subscriptionRequired ?: pianoContainerDto.isSubscriptionRequired
}
