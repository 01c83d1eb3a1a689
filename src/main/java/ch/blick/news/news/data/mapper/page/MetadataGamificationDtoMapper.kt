/*
 * Copies a GamificationDto field by field into Metadata.Gamification with no validation, so nulls
 * pass through. Each getter reads one DTO field: getLabel reads href, getDescription reads
 * iconUrl, getIconUrl reads text and getEnabled reads active. toGamification then places them in
 * the same-named entity fields.
 */
package ch.blick.news.news.data.mapper.page

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.dto.MetadataDto
import ch.blick.news.news.domain.entity.page.Metadata

class MetadataGamificationDtoMapper {

    @VisibleForTesting
    fun getLabel(gamificationDto: MetadataDto.GamificationDto): String? {
        return gamificationDto.href
    }

    @VisibleForTesting
    fun getDescription(gamificationDto: MetadataDto.GamificationDto): String? {
        return gamificationDto.iconUrl
    }

    @VisibleForTesting
    fun getIconUrl(gamificationDto: MetadataDto.GamificationDto): String? {
        return gamificationDto.text
    }

    @VisibleForTesting
    fun getEnabled(gamificationDto: MetadataDto.GamificationDto): Boolean? {
        return gamificationDto.active
    }

    fun toGamification(gamificationDto: MetadataDto.GamificationDto): Metadata.Gamification {
        // Never returns null; a DTO with every field null still yields an entity.
        return Metadata.Gamification(
            active = getEnabled(gamificationDto),
            href = getLabel(gamificationDto),
            iconUrl = getDescription(gamificationDto),
            text = getIconUrl(gamificationDto)
        )
    }
}
