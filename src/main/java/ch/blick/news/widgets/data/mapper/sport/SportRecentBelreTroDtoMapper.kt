/*
 * Turns a recent-match DTO and optional forced values into one of two widget models, or into null
 * when a required field is missing. createModel reads the block and the subscription flag from the
 * forced values, then reads the title and sport type from the DTO. It then uses hasMatchId to pick
 * the match model or the team model. Each getter throws MissingDtoParameterException for a null,
 * blank or unparseable field. createModel catches only that exception type, logs it at debug level
 * and returns null, so any other exception passes through.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.data.dto.sport.SportRecentBelreTroDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.sport.SportRecentBelreTroMatchModel
import ch.blick.news.widgets.domain.entity.sport.SportRecentBelreTroTeamModel
import timber.log.Timber

class SportRecentBelreTroDtoMapper(
    private val sportTypeParser: SportTypeParser,
) {
    /**
     * Title and sport type are read before the branch, so a missing one yields null for both model
     * kinds. Example: matchId "m1" gives the match model even if competitorId is blank. A blank
     * matchId with competitorId "c7" gives the team model. If both are blank, getCompetitorId
     * throws and the result is null.
     */
    fun createModel(
        forcedValues: ForcedValues?,
        sportRecentBelreTroDto: SportRecentBelreTroDto,
    ): WidgetModel? {
        try {
            val block = extractBlock(forcedValues)
            val subscriptionRequired = extractEnabledFlag(forcedValues)
            val title = getTitle(sportRecentBelreTroDto)
            val sportType = getSportType(sportRecentBelreTroDto)
            // A match id selects the match based model, otherwise the competitor based one is used
            return if (hasMatchId(sportRecentBelreTroDto)) {
                SportRecentBelreTroMatchModel(
                    block,
                    subscriptionRequired,
                    getMatchId(sportRecentBelreTroDto),
                    title,
                    sportType,
                )
            } else {
                // Arguments are positional, and here the competitor id comes before the
                // subscription flag, unlike in the match model above.
                SportRecentBelreTroTeamModel(
                    block,
                    getCompetitorId(sportRecentBelreTroDto),
                    subscriptionRequired,
                    title,
                    sportType,
                )
            }
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            return null
        }
    }

    /**
     * A null forcedValues gives a null block rather than an error, and extractEnabledFlag behaves
     * the same way.
     */
    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting
    fun getCompetitorId(sportRecentBelreTroDto: SportRecentBelreTroDto): String {
        val competitorId = sportRecentBelreTroDto.competitorId
        if (competitorId.isNullOrBlank()) {
            throw MissingDtoParameterException("Can not create recent matches outcomes model because competitorId is NULL")
        } else {
            return competitorId
        }
    }

    @VisibleForTesting
    fun getTitle(sportRecentBelreTroDto: SportRecentBelreTroDto): String {
        val title = sportRecentBelreTroDto.title
        if (title.isNullOrBlank()) {
            throw MissingDtoParameterException("Can not create recent matches outcomes model because title is NULL")
        } else {
            return title
        }
    }

    /**
     * Throws when typeOfSport is null or when the parser yields no SportType, so a sport string
     * the parser rejects also drops the widget.
     */
    @VisibleForTesting
    fun getSportType(sportRecentBelreTroDto: SportRecentBelreTroDto): SportType {
        val sportTypeString = sportRecentBelreTroDto.typeOfSport
        val sportType = sportTypeString?.let { sportTypeParser.parse(it) }
        if (sportType == null) {
            throw MissingDtoParameterException("Can not create recent matches outcomes model because typeOfSport is NULL")
        }
        return sportType
    }

    /**
     * createModel calls this only after hasMatchId returned true, so there the blank case is
     * already excluded. The check still guards direct callers.
     */
    @VisibleForTesting
    fun getMatchId(sportRecentBelreTroDto: SportRecentBelreTroDto): String {
        val matchId = sportRecentBelreTroDto.matchId
        if (matchId.isNullOrBlank()) {
            throw MissingDtoParameterException("Can not create recent matches outcomes model because matchId is NULL")
        }
        return matchId
    }

    @VisibleForTesting
    fun extractEnabledFlag(forcedValues: ForcedValues?): Boolean? {
        return forcedValues?.subscriptionRequired
    }

    /**
     * Uses the same null-or-blank test as getMatchId, so a whitespace-only id counts as absent.
     */
    @VisibleForTesting
    fun hasMatchId(sportRecentBelreTroDto: SportRecentBelreTroDto): Boolean {
        val matchId = sportRecentBelreTroDto.matchId
        return !matchId.isNullOrBlank()
    }
}
