/*
 * Builds a DataWrapperModel from its DTO. It requires a non-blank id and name, and it takes the
 * block and the subscription flag from forced values where they are given. The extract methods
 * throw MissingDtoParameterException for missing required fields, and toModel turns that into a
 * debug-level log and a null result.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.DataWrapperDto
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.DataWrapperModel
import timber.log.Timber

class DataWrapperDtoMapper {

    fun toModel(dataWrapperDto: DataWrapperDto, forcedValues: ForcedValues?): DataWrapperModel? = try {
        // Arguments are evaluated in order, so when both id and name are missing the exception
        // reports the id.
        DataWrapperModel(
            block = getForcedBlock(forcedValues),
            id = extractId(dataWrapperDto),
            isSubscriptionRequired = resolveBooleanFlag(dataWrapperDto, forcedValues),
            name = extractName(dataWrapperDto),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    @VisibleForTesting
    fun extractId(dataWrapperDto: DataWrapperDto) = dataWrapperDto.id?.takeIf { it.isNotBlank() }
        ?: throw MissingDtoParameterException("Unable to extract DataWrapperModel from DataWrapperDto because id is missing: $dataWrapperDto")

    @VisibleForTesting
    fun extractName(dataWrapperDto: DataWrapperDto) = dataWrapperDto.name?.takeIf { it.isNotBlank() }
        ?: throw MissingDtoParameterException("Unable to extract DataWrapperModel from DataWrapperDto because name is missing: $dataWrapperDto")

    @VisibleForTesting
    fun getForcedBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block

    /**
     * If forced values are absent or their flag is null, the DTO's flag is used.
     */
    @VisibleForTesting
    fun resolveBooleanFlag(dataWrapperDto: DataWrapperDto, forcedValues: ForcedValues?) = forcedValues?.run { subscriptionRequired }
        ?: dataWrapperDto.isSubscriptionRequired
}
