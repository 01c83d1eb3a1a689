package ch.blick.news.news.commenting.data.dto.parser

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.commenting.data.dto.CommentDto
import com.google.gson.JsonObject
import timber.log.Timber

/**
 * Parser for Lists of [CommentDto]s
 * @see CommentDto
 */
class CommentDtosParser(private val commentDtoParser: CommentDtoParser) {

    /**
     * Parses a [JsonObject] to a List of [CommentDto]s
     * Returns NULL if parsing failed for a non-nullable parameter of the model
     */
    fun parseComments(jsonObject: JsonObject): List<CommentDto>? {
        // A missing array logs and returns null. An empty array returns an empty list.
        val comments = jsonObject.getArray(Keys.COMMENTS) ?: run {
            Timber.e("Unable to parse comment models because comments are missing")
            return null
        }
        return comments.toJsonObjects().map {
            // Every object yields a CommentDto, because parseComment never rejects one.
            commentDtoParser.parseComment(jsonObject = it)
        }
    }

    companion object Keys {
        /**
         * The list is read from the "content" key, not "comments".
         */
        private const val COMMENTS = "content"
    }
}
