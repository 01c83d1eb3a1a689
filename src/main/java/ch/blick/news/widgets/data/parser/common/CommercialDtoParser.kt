/*
 * Maps a commercial JSON object to a CommercialDto holding its label and, when present, a logo
 * built only from the logo's src string.
 */
package ch.blick.news.widgets.data.parser.common

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.common.CommercialDto
import com.google.gson.JsonObject

class CommercialDtoParser {

    companion object Keys {
        const val LABEL = "label"
        const val LOGO = "logo"

        object Logo {
            const val SRC = "src"
        }
    }

    fun parse(jsonObject: JsonObject) = CommercialDto(
        parseLabel(jsonObject),
        parseLogo(jsonObject)
    )

    @VisibleForTesting
    internal fun parseLabel(jsonObject: JsonObject) = jsonObject.getString(Keys.LABEL)

    /**
     * The LogoDto is created only when both the logo object and its src string are non-null; any
     * other logo fields are ignored.
     */
    @VisibleForTesting
    internal fun parseLogo(jsonObject: JsonObject) =
        jsonObject.getObject(Keys.LOGO)?.getString(Keys.Logo.SRC)?.let {
            CommercialDto.LogoDto(it)
        }

}
