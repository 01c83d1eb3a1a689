/*
 * Turns one breadcrumb JSON object into a BreadcrumbDto by reading its "href" and "title" strings
 * separately, so either can come back null while the other is set.
 */
package ch.blick.news.news.data.parser.page

import ch.blick.news.base.extensions.getString
import ch.blick.news.news.data.dto.MetadataDto
import com.google.gson.JsonObject
import org.jetbrains.annotations.VisibleForTesting

class MetadataBreadcrumbDtoParser {

    fun parse(jsonObject: JsonObject): MetadataDto.BreadcrumbDto {
        return MetadataDto.BreadcrumbDto(
            href = parseHref(jsonObject),
            title = parseTitle(jsonObject)
        )
    }

    @VisibleForTesting
    fun parseHref(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.href)
    }

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.title)
    }

    /**
     * Naming the companion Keys lets the helpers write Keys.href; the constants are private, so
     * code outside this class cannot refer to them.
     */
    companion object Keys {
        private const val href = "href"
        private const val title = "title"
    }
}
