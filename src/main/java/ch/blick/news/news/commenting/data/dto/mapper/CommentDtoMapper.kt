/*
 * Converts a CommentDto and its nested answers into a CommentModel, or into null when a required
 * comment field is missing. toCommentModel runs the map* helpers in argument order. Author, body,
 * date and id throw MissingDtoParameterException, which is caught and logged. Answers go through
 * AnswerDtoMapper one by one, authors through AuthorDtoMapper, and dates through DateParser with
 * the same pattern as answers. Missing counts default to zero.
 */
package ch.blick.news.news.commenting.data.dto.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.news.commenting.data.dto.CommentDto
import ch.blick.news.news.commenting.data.model.CommentModel
import timber.log.Timber
import java.util.Date

@Suppress("MagicNumber")
class CommentDtoMapper constructor(
    private val answerDtoMapper: AnswerDtoMapper,
    private val authorDtoMapper: AuthorDtoMapper,
    private val dateParser: DateParser
) {

    /**
     * mapAnswers runs first, so failing answers are logged even when the comment itself is later
     * dropped for a missing field.
     */
    fun toCommentModel(commentDto: CommentDto) = try {
        CommentModel(
            answers = mapAnswers(commentDto),
            author = mapAuthor(commentDto),
            body = mapBody(commentDto),
            dateCreated = mapDate(commentDto),
            id = mapId(commentDto),
            isSeparatorVisible = isVisible(),
            numberOfAnswers = mapNumberOfAnswers(commentDto),
            reactionsCountByType = buildReactionCounts(commentDto)
        )
    } catch (e: MissingDtoParameterException) {
        Timber.e(e.message)
        null
    }

    /**
     * A null answers list becomes empty, and each answer that maps to null is dropped; three
     * answers with one lacking an id yield a list of two.
     */
    @VisibleForTesting
    fun mapAnswers(commentDto: CommentDto) =
        commentDto.answers?.mapNotNull { answerDtoMapper.toAnswerModel(it) }
            ?: emptyList()

    /**
     * Throws when author is absent or when its own fields fail in AuthorDtoMapper.
     */
    @VisibleForTesting
    fun mapAuthor(commentDto: CommentDto) =
        commentDto.author?.let { authorDtoMapper.toAuthorModel(it) }
            ?: throw MissingDtoParameterException("Unable to map answer because author is NULL")

    @VisibleForTesting
    fun mapBody(commentDto: CommentDto) =
        commentDto.body
            ?: throw MissingDtoParameterException("Unable to map answer because body is NULL")

    @VisibleForTesting
    fun mapDate(commentDto: CommentDto) =
        commentDto.dateCreated?.let { parseDate(it) }
            ?: throw MissingDtoParameterException("Unable to map answer because created date is NULL")

    @VisibleForTesting
    fun mapDislikeCount(commentDto: CommentDto) = commentDto.dislikeCount ?: 0

    @VisibleForTesting
    fun mapId(commentDto: CommentDto) =
        commentDto.id
            ?: throw MissingDtoParameterException("Unable to map answer because id is NULL")

    @VisibleForTesting
    fun mapLikeCount(commentDto: CommentDto) = commentDto.likeCount ?: 0

    /**
     * Unlike the counts, this value is passed through unchanged, so null stays null; it is not
     * derived from the answers list.
     */
    @VisibleForTesting
    fun mapNumberOfAnswers(commentDto: CommentDto) = commentDto.numberOfAnswers

    @VisibleForTesting
    fun mapReaction1Count(commentDto: CommentDto) = commentDto.reaction1Count ?: 0

    @VisibleForTesting
    fun mapReaction2Count(commentDto: CommentDto) = commentDto.reaction2Count ?: 0

    @VisibleForTesting
    fun mapReaction3Count(commentDto: CommentDto) = commentDto.reaction3Count ?: 0

    @VisibleForTesting
    fun parseDate(dateString: String): Date? =
        dateParser.parseDate(dateString, Default.BLICK_DATE_FORMAT)

    /**
     * Always returns true, so isSeparatorVisible is true on every mapped comment.
     */
    @VisibleForTesting
    fun isVisible(): Boolean {
        return true
    }

    /**
     * All five Reaction keys are always present, and missing counts read as zero.
     */
    private fun buildReactionCounts(commentDto: CommentDto): Map<Reaction, Int> = mapOf(
        Reaction.DISLIKE to mapDislikeCount(commentDto),
        Reaction.LIKE to mapLikeCount(commentDto),
        Reaction.REACTION_1 to mapReaction1Count(commentDto),
        Reaction.REACTION_2 to mapReaction2Count(commentDto),
        Reaction.REACTION_3 to mapReaction3Count(commentDto)
    )

    internal companion object {
        object Default {
            const val BLICK_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSX"
        }
    }
}
