/*
 * Builds a SportRefereeInfoDto from three top-level string fields of a widget JSON object. Each
 * field is read through its own internal getter, and parse only assembles the results. The parser
 * keeps no state, so the same instance can be reused for any number of objects.
 */
package ch.blick.news.widgets.data.parser.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.sport.SportRefereeInfoDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.sport.SportRefereeInfoDtoParser.Companion.Keys.MATCH_ID
import ch.blick.news.widgets.data.parser.sport.SportRefereeInfoDtoParser.Companion.Keys.TITLE
import ch.blick.news.widgets.data.parser.sport.SportRefereeInfoDtoParser.Companion.Keys.TYPE_OF_SPORT
import com.google.gson.JsonObject

class SportRefereeInfoDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): WidgetDto {
        // The JSON field typeOfSport is stored under the DTO name sportType, which differs from
        // the getter and key names. The declared return type is only WidgetDto.
        return SportRefereeInfoDto(
            matchId = getMatchId(jsonObject = jsonObject),
            sportType = getTypeOfSport(jsonObject = jsonObject),
            title = getTitle(jsonObject = jsonObject)
        )
    }

    @VisibleForTesting
    internal fun getMatchId(jsonObject: JsonObject): String? = jsonObject.getString(MATCH_ID)

    @VisibleForTesting
    internal fun getTitle(jsonObject: JsonObject): String? = jsonObject.getString(TITLE)

    @VisibleForTesting
    internal fun getTypeOfSport(jsonObject: JsonObject): String? = jsonObject.getString(TYPE_OF_SPORT)

    companion object {

        // These are the top-level JSON field names. They are imported through Companion.Keys
        // because the companion itself has no name.
        object Keys {
            const val MATCH_ID = "matchId"
            const val TITLE = "title"
            const val TYPE_OF_SPORT = "typeOfSport"
        }
    }

}
