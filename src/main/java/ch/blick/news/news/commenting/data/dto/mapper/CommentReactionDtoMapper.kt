/*
 * Turns a ReactionDto into a CommentReactionModel, requiring both a comment id and a reaction
 * string that matches the value of one Reaction entry. extractId and mapReaction signal a missing
 * or unusable field by throwing MissingDtoParameterException; mapToModel catches it, logs the
 * message and returns null, so callers get either a complete model or nothing.
 */
package ch.blick.news.news.commenting.data.dto.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.news.commenting.data.dto.ReactionDto
import ch.blick.news.news.commenting.data.model.CommentReactionModel
import timber.log.Timber

/**
 * Mapper for [CommentReactionModel]
 * @see CommentReactionModel
 */
class CommentReactionDtoMapper {

    /**
     * Linear search over every Reaction entry comparing its value; returns null when no entry
     * matches, e.g. for a reaction string the enum does not know.
     */
    private fun findReaction(reaction: String): Reaction? {
        return Reaction.entries.find { it.value == reaction }
    }

    @Throws(MissingDtoParameterException::class)
    @VisibleForTesting
    fun extractId(reactionDto: ReactionDto): Long {
        return reactionDto.commentId ?: throw MissingDtoParameterException("Unable to map reaction model because id is NULL")
    }

    @Throws(MissingDtoParameterException::class)
    @VisibleForTesting
    fun mapReaction(reactionDto: ReactionDto): Reaction {
        // An unrecognised reaction string also falls through to the throw, so the "is NULL"
        // message covers both an absent and an unmatched value.
        return reactionDto.reaction?.let { findReaction(it) } ?: throw MissingDtoParameterException("Unable to map reaction model because reaction is NULL")
    }

    /**
     * Maps a [ReactionDto] to a [CommentReactionModel]
     * Returns NULL if the map failed for a non-nullable parameter of the model
     */
    fun mapToModel(reactionDto: ReactionDto): CommentReactionModel? {
        return try {
            CommentReactionModel(
                    commentId = extractId(reactionDto),
                    reaction = mapReaction(reactionDto)
            )
        } catch (exception: MissingDtoParameterException) {
            // Only MissingDtoParameterException is caught here; any other exception from the two
            // helpers still propagates.
            Timber.e(exception.message)
            null
        }
    }
}
