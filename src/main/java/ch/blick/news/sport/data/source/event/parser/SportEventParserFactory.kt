/*
 * Chooses the event parser for a sport type and builds it with the shared date parsers. Only the
 * soccer parser also receives the referee info parser.
 */
package ch.blick.news.sport.data.source.event.parser

import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.sport.domain.entity.SportType

class SportEventParserFactory(
    private val dateParser: DateParser,
    private val sportEventDateParser: SportEventDateParser,
    private val sportRefereeInfoParser: SportRefereeInfoParser
) {

    /**
     * Each call builds a new parser. Because the when is an expression, every SportType must have
     * a branch.
     */
    fun create(sportType: SportType) = when (sportType) {
        SportType.FORMULA_1 -> SportEventF1Parser(dateParser, sportEventDateParser)
        SportType.HOCKEY -> SportEventHockeyParser(dateParser, sportEventDateParser)
        SportType.SKI -> SportEventSkiParser(dateParser, sportEventDateParser)
        SportType.SOCCER -> SportEventSoccerParser(dateParser, sportEventDateParser, sportRefereeInfoParser)
        SportType.TENNIS -> SportEventTennisParser(dateParser, sportEventDateParser)
    }
}
