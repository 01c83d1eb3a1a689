/*
 * Converts an AnswerDto into an AnswerModel, or into null when a required field is missing.
 * toAnswerModel calls the map* helpers, and each required helper throws
 * MissingDtoParameterException. toAnswerModel catches and logs that exception, so one bad answer
 * yields null rather than an exception. Author mapping goes to AuthorDtoMapper and date parsing to
 * DateParser with a fixed pattern. The five count fields default to zero and are gathered into a
 * map keyed by Reaction.
 */
package ch.blick.news.news.commenting.data.dto.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.news.commenting.data.dto.AnswerDto
import ch.blick.news.news.commenting.data.model.AnswerModel
import timber.log.Timber
import java.util.Date

class AnswerDtoMapper(
    private val authorDtoMapper: AuthorDtoMapper,
    private val dateParser: DateParser
) {

    /**
     * Arguments are evaluated in the order written, so the first missing field stops the rest and
     * only its message is logged.
     */
    fun toAnswerModel(answerDto: AnswerDto) = try {
        AnswerModel(
            author = mapAuthor(answerDto),
            id = mapId(answerDto),
            body = mapBody(answerDto),
            dateCreated = mapDate(answerDto),
            fatherId = mapFatherId(answerDto),
            reactionsCountByType = buildReactionCounts(answerDto)
        )
    } catch (e: MissingDtoParameterException) {
        Timber.e(e.message)
        null
    }

    /**
     * Throws both when author is absent and when AuthorDtoMapper returns null because one of the
     * author's own fields failed.
     */
    @VisibleForTesting
    fun mapAuthor(answerDto: AnswerDto) =
        answerDto.author?.let { authorDtoMapper.toAuthorModel(it) }
            ?: throw MissingDtoParameterException("Unable to map answer because author is NULL")

    @VisibleForTesting
    fun mapBody(answerDto: AnswerDto) =
        answerDto.body
            ?: throw MissingDtoParameterException("Unable to map answer because body is NULL")

    /**
     * A date string for which DateParser returns null also throws, with the same message as an
     * absent date.
     */
    @VisibleForTesting
    fun mapDate(answerDto: AnswerDto) =
        answerDto.dateCreated?.let { parseDate(it) }
            ?: throw MissingDtoParameterException("Unable to map answer because created date is NULL")

    @VisibleForTesting
    fun mapDislikeCount(answerDto: AnswerDto) = answerDto.dislikeCount ?: 0

    @VisibleForTesting
    fun mapFatherId(answerDto: AnswerDto) =
        answerDto.fatherId
            ?: throw MissingDtoParameterException("Unable to map answer because father id is NULL")

    @VisibleForTesting
    fun mapId(answerDto: AnswerDto) =
        answerDto.id
            ?: throw MissingDtoParameterException("Unable to map answer because id is NULL")

    @VisibleForTesting
    fun mapLikeCount(answerDto: AnswerDto) = answerDto.likeCount ?: 0

    @VisibleForTesting
    fun mapReaction1Count(answerDto: AnswerDto) = answerDto.reaction1Count ?: 0

    @VisibleForTesting
    fun mapReaction2Count(answerDto: AnswerDto) = answerDto.reaction2Count ?: 0

    @VisibleForTesting
    fun mapReaction3Count(answerDto: AnswerDto) = answerDto.reaction3Count ?: 0

    @VisibleForTesting
    fun parseDate(dateString: String): Date? =
        dateParser.parseDate(dateString, Default.BLICK_DATE_FORMAT)

    /**
     * Every Reaction key listed here is always present; for example, likeCount null and
     * dislikeCount 3 give LIKE to 0 and DISLIKE to 3.
     */
    private fun buildReactionCounts(answerDto: AnswerDto): Map<Reaction, Int> = mapOf(
        Reaction.DISLIKE to mapDislikeCount(answerDto),
        Reaction.LIKE to mapLikeCount(answerDto),
        Reaction.REACTION_1 to mapReaction1Count(answerDto),
        Reaction.REACTION_2 to mapReaction2Count(answerDto),
        Reaction.REACTION_3 to mapReaction3Count(answerDto)
    )

    internal companion object {
        object Default {
            const val BLICK_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSX"
        }
    }
}
