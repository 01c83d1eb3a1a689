/*
 * Maps a PersonalizationDto to a Personalization holding its query. getQuery throws
 * MissingDtoParameterException for a null or blank query, and toPersonalization catches it, logs
 * at debug level and returns null.
 */
package ch.blick.news.widgets.data.mapper.common

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.common.PersonalizationDto
import ch.blick.news.widgets.domain.entity.Personalization
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber

class PersonalizationDtoMapper {
    /**
     * The return type is inferred as nullable Personalization because the catch branch yields
     * null.
     */
    fun toPersonalization(personalizationDto: PersonalizationDto) = try {
        Personalization(
            query = getQuery(personalizationDto)
        )
    } catch (exception: MissingDtoParameterException) {
        Timber.d(exception)
        null
    }

    @VisibleForTesting
    fun getQuery(personalizationDto: PersonalizationDto): String {
        if (personalizationDto.query.isNullOrBlank()) {
            throw MissingDtoParameterException("Missing query on: $personalizationDto")
        }

        // The blank check above guarantees a non-null, non-blank query at this point.
        return personalizationDto.query
    }
}
