/*
 * Maps the nested commenting object of a commenting section into
 * CommentingSectionDto.CommentingDto. Each of the three fields is read independently and is null
 * when its key is absent.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.CommentingSectionDto
import com.google.gson.JsonObject

class CommentingSectionCommentingDtoParser {

    fun parse(jsonObject: JsonObject): CommentingSectionDto.CommentingDto {
        // The JSON "id" value is stored as discussionTypeId, so renaming either side needs the
        // other kept in step.
        return CommentingSectionDto.CommentingDto(
            discussionTypeId = parseId(jsonObject),
            isPostingEnabled = parsePostingEnabled(jsonObject),
            title = parseTitle(jsonObject)
        )
    }

    @VisibleForTesting
    fun parseId(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.ID)
    }

    @VisibleForTesting
    fun parsePostingEnabled(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.POSTING_ENABLED)
    }

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.TITLE)
    }

    companion object Keys {
        const val ID = "id"
        const val POSTING_ENABLED = "postingEnabled"
        const val TITLE = "title"
    }
}
