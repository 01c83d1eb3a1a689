/*
 * Turns a ToolInfogramDto into a ToolInfogramModel carrying its infogram id, with block and an
 * optional subscription override taken from the forced values. A null or blank id makes the whole
 * result null after a debug log.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.ToolInfogramDto
import ch.blick.news.widgets.domain.entity.ToolInfogramModel
import timber.log.Timber

class ToolInfogramDtoMapper {

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?) = forcedValues?.block

    @VisibleForTesting
    fun requireId(toolInfogramDto: ToolInfogramDto) = toolInfogramDto.id?.takeIf { it.isNotBlank() }
        ?: throw MissingDtoParameterException("Unable to extract id from ToolInfogramDto: $toolInfogramDto")

    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, toolInfogramDto: ToolInfogramDto) =
        forcedValues?.subscriptionRequired ?: toolInfogramDto.isSubscriptionRequired

    /**
     * An id of "  " throws in requireId, so this returns null rather than a model with a blank id.
     */
    fun toToolInfogramModel(forcedValues: ForcedValues?, toolInfogramDto: ToolInfogramDto) = try {
        ToolInfogramModel(
            block = extractBlock(forcedValues),
            infogramId = requireId(toolInfogramDto),
            subscriptionRequired = resolveFlag(forcedValues, toolInfogramDto),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }
}
