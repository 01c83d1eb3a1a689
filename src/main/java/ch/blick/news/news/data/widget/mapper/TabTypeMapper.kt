/*
 * Maps a tab type string from widget data to a TabModel.Type and returns null for any string not
 * listed.
 */
package ch.blick.news.news.data.widget.mapper

import ch.blick.news.widgets.widgets.tabs.model.TabModel

class TabTypeMapper() {

    /**
     * Matching is exact and case sensitive because when compares Strings by equality, so "Lineup"
     * or " lineup" gives null. Some keys differ from their constant names: "sportstable", for
     * example, maps to TABLES.
     */
    fun parseType(type: String): TabModel.Type? = when (type) {
        "editorial" -> TabModel.Type.EDITORIAL
        "startingLineup" -> TabModel.Type.STARTING_LINEUP
        "lineup" -> TabModel.Type.LINEUPS
        "entitySchedule" -> TabModel.Type.ENTITY_SCHEDULE
        "result" -> TabModel.Type.RESULT
        "schedule" -> TabModel.Type.SCHEDULE
        "entityCompetitors" -> TabModel.Type.ENTITY_COMPETITORS
        "statistics" -> TabModel.Type.STATISTICS
        "info" -> TabModel.Type.INFO
        "worldCup" -> TabModel.Type.WORLD_CUP
        "startingList" -> TabModel.Type.STARTING_LIST
        "entityOverview" -> TabModel.Type.ENTITY_OVERVIEW
        "sportstable" -> TabModel.Type.TABLES
        "ranking" -> TabModel.Type.RANKING
        "entitySportstable" -> TabModel.Type.ENTITY_SPORTS_TABLE
        else -> null
    }

    companion object Values
}
