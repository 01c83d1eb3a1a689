/*
 * Builds a SportBannerDto from a banner JSON object, with one helper per field, each reading a key
 * from the nested Keys object. The logo is the only nested value: its sub-object goes to the
 * injected ImageDtoParser, while name, title and url are read as strings. The class does not
 * implement WidgetDtoParser and offers parseBanner instead of parse.
 */
package ch.blick.news.widgets.data.parser.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.sport.SportBannerDto
import com.google.gson.JsonObject

class SportBannerDtoParser(private val imageDtoParser: ImageDtoParser) {

    fun parseBanner(jsonObject: JsonObject) = SportBannerDto(
        imageDto = parseLogo(jsonObject),
        name = parseName(jsonObject),
        title = parseTitle(jsonObject),
        url = parseUrl(jsonObject),
    )

    @VisibleForTesting
    fun parseLogo(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(Keys.Logo)?.let(imageDtoParser::parse)

    @VisibleForTesting
    fun parseName(jsonObject: JsonObject) = jsonObject.getString(Keys.Name)

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject) = jsonObject.getString(Keys.Title)

    @VisibleForTesting
    fun parseUrl(jsonObject: JsonObject) = jsonObject.getString(Keys.Url)

    object Keys {
        const val Logo = "logo"
        const val Name = "name"
        const val Title = "title"
        const val Url = "url"
    }
}
