/*
 * Converts between the Gson transfer shape and the SportLiveActivity model in both directions,
 * field by field. Private helpers handle the nested teams. The only change of form is the start
 * time: the transfer shape holds epoch milliseconds and the model holds a Date.
 * lastUpdateTimestamp stays a Long on both sides.
 */
package ch.blick.news.liveActivity.sport.data.dto.mapper

import ch.blick.news.liveActivity.sport.data.SportLiveActivity
import ch.blick.news.liveActivity.sport.data.SportLiveActivity.Team
import ch.blick.news.liveActivity.sport.data.dto.SportLiveActivityDto
import ch.blick.news.liveActivity.sport.data.dto.SportLiveActivityDto.TeamDto
import java.util.Date

class SportLiveActivityDtoMapper {

    fun toSportLiveActivity(sportLiveActivityDto: SportLiveActivityDto): SportLiveActivity {
        // Date(long) reads startTimestamp as epoch milliseconds, so 1700000000000 becomes that
        // instant. toSportLiveActivityDto reads it back through Date.time, so a round trip keeps
        // the same number.
        return SportLiveActivity(
            articleUrl = sportLiveActivityDto.articleUrl,
            awayTeam = toTeam(sportLiveActivityDto.awayTeamDto),
            homeTeam = toTeam(sportLiveActivityDto.homeTeamDto),
            id = sportLiveActivityDto.id,
            lastUpdateTimestamp = sportLiveActivityDto.lastUpdateTimestamp,
            startDate = Date(sportLiveActivityDto.startTimestamp)
        )
    }

    fun toSportLiveActivityDto(sportLiveActivity: SportLiveActivity): SportLiveActivityDto {
        return SportLiveActivityDto(
            articleUrl = sportLiveActivity.articleUrl,
            awayTeamDto = toTeamDto(sportLiveActivity.awayTeam),
            homeTeamDto = toTeamDto(sportLiveActivity.homeTeam),
            id = sportLiveActivity.id,
            lastUpdateTimestamp = sportLiveActivity.lastUpdateTimestamp,
            startTimestamp = sportLiveActivity.startDate.time
        )
    }

    private fun toTeam(teamDto: TeamDto): Team {
        return Team(
            logoPath = teamDto.logoPath,
            name = teamDto.name
        )
    }

    private fun toTeamDto(team: Team): TeamDto {
        return TeamDto(
            logoPath = team.logoPath,
            name = team.name
        )
    }

}
