/*
 * Wraps the sportRadarId of a SportsDataDto in Metadata.SportsData, passing a null id through
 * unchanged. The result is never null, so any present DTO produces an entity.
 */
package ch.blick.news.news.data.mapper.page

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.dto.MetadataDto
import ch.blick.news.news.domain.entity.page.Metadata

class MetadataSportsDataDtoMapper {

    @VisibleForTesting
    fun getSportsId(sportsDataDto: MetadataDto.SportsDataDto): String? {
        return sportsDataDto.sportRadarId
    }

    fun toSportsData(sportsDataDto: MetadataDto.SportsDataDto): Metadata.SportsData {
        return Metadata.SportsData(
            sportRadarId = getSportsId(sportsDataDto)
        )
    }
}
