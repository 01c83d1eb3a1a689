/*
 * Builds a SponsorDto from a sponsor JSON object. The nested logo object goes through the injected
 * ImageDtoParser, while url and title are read as plain strings. parse calls the three helpers in
 * the order of the SponsorDto constructor arguments, so that order must stay in step with the
 * constructor.
 */
package ch.blick.news.widgets.data.parser.common

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.common.SponsorDto
import com.google.gson.JsonObject

class SponsorDtoParser(private val imageDtoParser: ImageDtoParser) {

    companion object {
        object Keys {
            const val LOGO = "logo"
            const val URL = "url"
            const val TITLE = "title"
        }
    }

    fun parse(jsonObject: JsonObject): SponsorDto = SponsorDto(
        parseLogo(jsonObject),
        parseUrl(jsonObject),
        parseTitle(jsonObject)
    )

    /**
     * When getObject returns null for the logo key, no image parsing happens and the logo field is
     * null.
     */
    @VisibleForTesting
    internal fun parseLogo(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(Keys.LOGO)?.let { imageDtoParser.parse(it) }

    @VisibleForTesting
    internal fun parseUrl(jsonObject: JsonObject): String? = jsonObject.getString(Keys.URL)

    @VisibleForTesting
    internal fun parseTitle(jsonObject: JsonObject): String? = jsonObject.getString(Keys.TITLE)

}
