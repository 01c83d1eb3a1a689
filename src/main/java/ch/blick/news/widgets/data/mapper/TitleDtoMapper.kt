/*
 * Maps a TitleDto to a TitleModel whose type is parsed from the DTO id, with block from the forced
 * values and the subscription flag overridable by them. A missing or unrecognised id throws inside
 * getType, and toTitleModel turns that into a debug log and null.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.TitleDto
import ch.blick.news.widgets.domain.entity.TitleModel
import timber.log.Timber

class TitleDtoMapper {

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?) = forcedValues?.block

    /**
     * A null id and an id that parseType does not know, such as "latest", end in the same
     * exception.
     */
    @VisibleForTesting
    fun getType(titleDto: TitleDto) =
        titleDto.id?.let { id -> parseType(id) }
            ?: throw MissingDtoParameterException(
                message = "Unable to extract TitleModel from TitleDto because id is missing or unknown: $titleDto",
            )

    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, titleDto: TitleDto) =
        forcedValues?.subscriptionRequired ?: titleDto.isSubscriptionRequired

    fun toTitleModel(forcedValues: ForcedValues?, titleDto: TitleDto) = try {
        TitleModel(
            block = extractBlock(forcedValues),
            subscriptionRequired = resolveFlag(forcedValues, titleDto),
            type = getType(titleDto),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    /**
     * Matching is exact and case-sensitive: "team" gives TEAM, while "Team" gives null.
     */
    fun parseType(id: String): TitleModel.Type? =
        when (id) {
            NEWEST -> TitleModel.Type.NEWEST

            TEAM -> TitleModel.Type.TEAM

            HIGHLIGHTS -> TitleModel.Type.HIGHLIGHTS

            else -> null
        }

    companion object {
        private const val NEWEST = "newest"
        private const val HIGHLIGHTS = "highlights"
        private const val TEAM = "team"
    }
}
