/*
 * Reads a comment JSON object into a CommentDto, including its nested answers array, each element
 * parsed by AnswerDtoParser, and its author via AuthorDtoParser. Scalar fields are read one key
 * per parse method through the base JSON extensions. number_of_answers is read separately from the
 * answers array, so the count and the number of embedded answers can differ. Nothing here enforces
 * required fields; every value but the author may come back null.
 */
package ch.blick.news.news.commenting.data.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getLong
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.commenting.data.dto.AuthorDto
import ch.blick.news.news.commenting.data.dto.CommentDto
import com.google.gson.JsonObject

@Suppress("ObjectPropertyNaming")
/**
 * Parser for [CommentDto]s
 * @see CommentDto
 */
class CommentDtoParser(
        private val answerDtoParser: AnswerDtoParser,
        private val authorDtoParser: AuthorDtoParser
) {

    /**
     * The author sits on the comment object itself, the same layout AnswerDtoParser assumes for
     * answers.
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

    @VisibleForTesting
    fun parseId(jsonObject: JsonObject): Long? {
        return jsonObject.getLong(Keys.ID)
    }

    @VisibleForTesting
    fun parseLikeCount(jsonObject: JsonObject): Int? {
        return jsonObject.getInteger(Keys.LIKE_COUNT)
    }

    @VisibleForTesting
    fun parseNumberOfAnswers(jsonObject: JsonObject): Int? {
        return jsonObject.getInteger(Keys.NUMBER_OF_ANSWERS)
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
     * Parses a [JsonObject] to a [CommentDto]
     */
    fun parseComment(jsonObject: JsonObject): CommentDto {
        return CommentDto(
                answers = jsonObject.getArray(Keys.ANSWERS)?.toJsonObjects()?.map {
                    answerDtoParser.parseAnswer(jsonObject = it)
                },
                author = parseAuthor(jsonObject = jsonObject),
                body = parseBody(jsonObject = jsonObject),
                dateCreated = parseCreated(jsonObject = jsonObject),
                dislikeCount = parseDislikeCount(jsonObject = jsonObject),
                id = parseId(jsonObject = jsonObject),
                likeCount = parseLikeCount(jsonObject = jsonObject),
                numberOfAnswers = parseNumberOfAnswers(jsonObject = jsonObject),
                reaction1Count = parseReaction1Count(jsonObject = jsonObject),
                reaction2Count = parseReaction2Count(jsonObject = jsonObject),
                reaction3Count = parseReaction3Count(jsonObject = jsonObject)
        )
    }

    /**
     * Private keys shared by the parse methods above; several duplicate AnswerDtoParser's keys, so
     * a payload key change has to be made in both classes.
     */
    companion object Keys {
        private const val ANSWERS = "answers"
        private const val BODY = "body"
        private const val CREATED = "created"
        private const val DISLIKE_COUNT = "dislike_count"
        private const val ID = "id"
        private const val LIKE_COUNT = "like_count"
        private const val NUMBER_OF_ANSWERS = "number_of_answers"
        private const val REACTION1_COUNT = "reaction1_count"
        private const val REACTION2_COUNT = "reaction2_count"
        private const val REACTION3_COUNT = "reaction3_count"
    }
}
