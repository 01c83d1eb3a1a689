/*
 * Produces a TopListModel from a TopListDto plus page metadata, whose id becomes the article id.
 * The list type must be one of two known strings, an optional section header is mapped through
 * SectionHeaderDtoMapper, and forced values set block and may override the subscription flag. An
 * unsupported type throws, is logged at error level and yields null.
 */
package ch.blick.news.widgets.data.mapper

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.dto.TopListDto
import ch.blick.news.widgets.domain.entity.TopListModel
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber

class TopListDtoMapper(private val sectionHeaderDtoMapper: SectionHeaderDtoMapper) {

    @VisibleForTesting
    fun getMetadataText(metadata: Metadata) = metadata.id

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?) = forcedValues?.block

    /**
     * Passes null forced values, so the header is mapped from its own DTO alone and does not
     * inherit the list's forced block or subscription flag.
     */
    @VisibleForTesting
    fun buildSectionHeader(topListDto: TopListDto) =
        topListDto.sectionHeaderDto?.let { sectionHeaderDto ->
            sectionHeaderDtoMapper.toModel(
                forcedValues = null,
                sectionHeaderDto = sectionHeaderDto,
            )
        }

    /**
     * Any other type, including null, throws; "most-shared", for example, makes toTopListModel
     * return null.
     */
    @VisibleForTesting
    fun requireType(topListDto: TopListDto) =
        when (topListDto.type) {
            "most-commented" -> TopListModel.Type.MOST_COMMENTED

            "most-read" -> TopListModel.Type.MOST_READ

            else -> throw MissingDtoParameterException("Unsupported TopList type=${topListDto.type}")
        }

    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, topListDto: TopListDto) =
        forcedValues?.subscriptionRequired ?: topListDto.isSubscriptionRequired

    fun toTopListModel(forcedValues: ForcedValues?, metadata: Metadata, topListDto: TopListDto) = try {
        TopListModel(
            articleId = getMetadataText(metadata),
            block = extractBlock(forcedValues),
            subscriptionRequired = resolveFlag(forcedValues, topListDto),
            sectionHeader = buildSectionHeader(topListDto),
            type = requireType(topListDto),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.e(e)
        null
    }

    companion object
}
