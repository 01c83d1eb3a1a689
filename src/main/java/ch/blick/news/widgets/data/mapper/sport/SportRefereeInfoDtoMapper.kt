/*
 * Maps a referee-info DTO and optional forced values to a SportRefereeInfoModel, or to null when
 * the match id, sport type or title is missing. The block and the subscription flag come from the
 * forced values and may be null. The three DTO fields are required: each getter throws
 * MissingDtoParameterException, which createModel catches, logs at debug level and turns into
 * null.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.data.dto.sport.SportRefereeInfoDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.sport.SportRefereeInfoModel
import timber.log.Timber

class SportRefereeInfoDtoMapper(
    private val sportTypeParser: SportTypeParser,
) {
    fun createModel(
        dto: SportRefereeInfoDto,
        forcedValues: ForcedValues?,
    ): SportRefereeInfoModel? {
        // Named arguments are evaluated in the order written, so a missing matchId is reported
        // before a missing sportType or title. Only the first failure is logged.
        return try {
            SportRefereeInfoModel(
                block = extractBlock(forcedValues),
                isSubscriptionRequired = extractEnabledFlag(forcedValues),
                matchId = getMatchId(dto),
                sportType = getSportType(dto),
                title = getTitle(dto)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting
    fun getMatchId(dto: SportRefereeInfoDto): String {
        val matchId = dto.matchId
        if (matchId.isNullOrBlank()) {
            throw MissingDtoParameterException("Can not map to refereeInfo model because matchId is NULL")
        } else {
            return matchId
        }
    }

    /**
     * A null sportType and a null parser result both reach the elvis throw, so an unrecognised
     * sport string also yields a null model.
     */
    @VisibleForTesting
    fun getSportType(dto: SportRefereeInfoDto): SportType {
        return dto.sportType?.let { sportTypeParser.parse(it) }
            ?: throw MissingDtoParameterException("Can not map to refereeInfo model because sportType is NULL")
    }

    @VisibleForTesting
    fun getTitle(dto: SportRefereeInfoDto): String {
        val title = dto.title
        if (title.isNullOrBlank()) {
            throw MissingDtoParameterException("Can not map to refereeInfo model because title is NULL")
        } else {
            return title
        }
    }

    @VisibleForTesting
    fun extractEnabledFlag(forcedValues: ForcedValues?): Boolean? {
        return forcedValues?.subscriptionRequired
    }
}
