/*
 * Builds a SportRecentBelreTroDto from four top-level string fields of a widget JSON object. parse
 * calls one internal getter per field and places each result in the matching named constructor
 * argument. Each getter is marked VisibleForTesting, so a single field can be checked on its own.
 * The parser holds no state, so the order of the getter calls does not matter and one instance can
 * parse any number of objects.
 */
package ch.blick.news.widgets.data.parser.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.sport.SportRecentBelreTroDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.sport.SportRecentBelreTroDtoParser.Companion.Keys.COMPETITOR_ID
import ch.blick.news.widgets.data.parser.sport.SportRecentBelreTroDtoParser.Companion.Keys.MATCH_ID
import ch.blick.news.widgets.data.parser.sport.SportRecentBelreTroDtoParser.Companion.Keys.TITLE
import ch.blick.news.widgets.data.parser.sport.SportRecentBelreTroDtoParser.Companion.Keys.TYPE_OF_SPORT
import com.google.gson.JsonObject

class SportRecentBelreTroDtoParser : WidgetDtoParser {

    /**
     * The declared return type is the WidgetDto supertype, not SportRecentBelreTroDto. A caller
     * that needs the concrete fields must cast.
     */
    override fun parse(jsonObject: JsonObject): WidgetDto {
        return SportRecentBelreTroDto(
            competitorId = getCompetitorId(jsonObject = jsonObject),
            matchId = getMatchId(jsonObject = jsonObject),
            title = getTitle(jsonObject = jsonObject),
            typeOfSport = getTypeOfSport(jsonObject = jsonObject)
        )
    }

    /**
     * Each getter returns whatever getString yields for its key, unchanged. This class applies no
     * validation or defaults, so an absent field reaches the DTO in whatever form getString
     * produces.
     */
    @VisibleForTesting
    internal fun getCompetitorId(jsonObject: JsonObject): String? = jsonObject.getString(COMPETITOR_ID)

    @VisibleForTesting
    internal fun getMatchId(jsonObject: JsonObject): String? = jsonObject.getString(MATCH_ID)

    @VisibleForTesting
    internal fun getTitle(jsonObject: JsonObject): String? = jsonObject.getString(TITLE)

    @VisibleForTesting
    internal fun getTypeOfSport(jsonObject: JsonObject): String? = jsonObject.getString(TYPE_OF_SPORT)

    companion object {

        // Keys is nested inside an unnamed companion object, so the constants are reached through
        // Companion.Keys. That path is the one used by this file's imports.
        @VisibleForTesting
        object Keys {
            const val COMPETITOR_ID = "competitorId"
            const val MATCH_ID = "matchId"
            const val TITLE = "title"
            const val TYPE_OF_SPORT = "typeOfSport"
        }
    }

}
