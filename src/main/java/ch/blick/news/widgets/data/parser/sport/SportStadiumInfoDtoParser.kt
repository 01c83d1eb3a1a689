/*
 * Builds a SportStadiumInfoDto from three top-level string fields of a widget JSON object. Each
 * field comes from its own internal getter, and parse only assembles the results. The parser keeps
 * no state, so one instance can handle any number of objects.
 */
package ch.blick.news.widgets.data.parser.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.sport.SportStadiumInfoDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.sport.SportStadiumInfoDtoParser.Companion.Keys.MATCH_ID
import ch.blick.news.widgets.data.parser.sport.SportStadiumInfoDtoParser.Companion.Keys.TITLE
import ch.blick.news.widgets.data.parser.sport.SportStadiumInfoDtoParser.Companion.Keys.TYPE_OF_SPORT
import com.google.gson.JsonObject

class SportStadiumInfoDtoParser : WidgetDtoParser {

    /**
     * Unlike the referee parser, this keeps the name typeOfSport in the DTO. The declared return
     * type is only the WidgetDto supertype.
     */
    override fun parse(jsonObject: JsonObject): WidgetDto {
        return SportStadiumInfoDto(
            matchId = getMatchId(jsonObject = jsonObject),
            title = getTitle(jsonObject = jsonObject),
            typeOfSport = getTypeOfSport(jsonObject = jsonObject)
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
        // because the companion has no name.
        object Keys {
            const val MATCH_ID = "matchId"
            const val TITLE = "title"
            const val TYPE_OF_SPORT = "typeOfSport"
        }
    }

}
