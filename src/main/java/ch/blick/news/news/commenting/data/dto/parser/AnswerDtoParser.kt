/*
 * Reads a single answer JSON object into an AnswerDto, one key per parse method, using the
 * getString, getInteger and getLong extensions with the Keys constants. The author fields are
 * delegated to AuthorDtoParser on the same object. parseAnswer calls every parse method and builds
 * the DTO without checking that any field is present, so rejecting incomplete answers is left to
 * whoever consumes the DTO.
 */
package ch.blick.news.news.commenting.data.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getLong
import ch.blick.news.base.extensions.getString
import ch.blick.news.news.commenting.data.dto.AnswerDto
import ch.blick.news.news.commenting.data.dto.AuthorDto
import com.google.gson.JsonObject

/**
 * Parser for [AnswerDto]s
 * @see AnswerDto
 */
class AnswerDtoParser(
        private val authorDtoParser: AuthorDtoParser
) {

    /**
     * The author is read from the answer object itself; AuthorDtoParser then looks inside its
     * nested user object and top-level author_type.
     */
    @VisibleForTesting
    fun parseAuthor(jsonObject: JsonObject): AuthorDto {
        return authorDtoParser.parseAuthor(jsonObject = jsonObject)
    }

    @VisibleForTesting
    fun parseBody(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.BODY)
    }

    @VisibleForTesting
    fun parseCreated(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.CREATED)
    }

    @VisibleForTesting
    fun parseDislikeCount(jsonObject: JsonObject): Int? {
        return jsonObject.getInteger(Keys.DISLIKE_COUNT)
    }

    /**
     * Read as a Long, the same type as id, so a value that does not fit an Int is still kept.
     */
    @VisibleForTesting
    fun parseFatherId(jsonObject: JsonObject): Long? {
        return jsonObject.getLong(Keys.FATHER_ID)
    }

    @VisibleForTesting
    fun parseId(jsonObject: JsonObject): Long? {
        return jsonObject.getLong(Keys.ID)
    }

    @VisibleForTesting
    fun parseLikeCount(jsonObject: JsonObject): Int? {
        return jsonObject.getInteger(Keys.LIKE_COUNT)
    }

    @VisibleForTesting
    fun parseReaction1Count(jsonObject: JsonObject): Int? {
        return jsonObject.getInteger(Keys.REACTION1_COUNT)
    }

    @VisibleForTesting
    fun parseReaction2Count(jsonObject: JsonObject): Int? {
        return jsonObject.getInteger(Keys.REACTION2_COUNT)
    }

    @VisibleForTesting
    fun parseReaction3Count(jsonObject: JsonObject): Int? {
        return jsonObject.getInteger(Keys.REACTION3_COUNT)
    }

    /**
     * Parses a [JsonObject] to a [AnswerDto]
     */
    fun parseAnswer(jsonObject: JsonObject): AnswerDto {
        // Every field is read independently from the same object, so the order of these arguments
        // has no effect on the result.
        return AnswerDto(
                author = parseAuthor(jsonObject),
                body = parseBody(jsonObject),
                dateCreated = parseCreated(jsonObject),
                dislikeCount = parseDislikeCount(jsonObject),
                fatherId = parseFatherId(jsonObject),
                id = parseId(jsonObject),
                likeCount = parseLikeCount(jsonObject),
                reaction1Count = parseReaction1Count(jsonObject),
                reaction2Count = parseReaction2Count(jsonObject),
                reaction3Count = parseReaction3Count(jsonObject)
        )
    }

    /**
     * The constants are private to this class and must match the payload's key names exactly;
     * CommentDtoParser keeps its own copies, so renaming a key here does not change comment
     * parsing.
     */
    companion object Keys {
        private const val BODY = "body"
        private const val CREATED = "created"
        private const val DISLIKE_COUNT = "dislike_count"
        private const val FATHER_ID = "father_id"
        private const val ID = "id"
        private const val LIKE_COUNT = "like_count"
        private const val REACTION1_COUNT = "reaction1_count"
        private const val REACTION2_COUNT = "reaction2_count"
        private const val REACTION3_COUNT = "reaction3_count"
    }
}
