/*
 * Turns a RecommendationsDto into a sub-section SectionHeaderModel whose block is a
 * RecommendationsBlock.Header recording whether the container sits at the top or bottom. Only the
 * DTO's id and title are read, and every other header field is null. extractType runs before
 * extractTitle, so an unknown id fails first. Either failure is logged at debug level, and
 * toSectionHeader returns null.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.RecommendationsDto
import ch.blick.news.widgets.domain.entity.RecommendationsBlock
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import timber.log.Timber

class RecommendationsDtoMapper {

    fun toSectionHeader(recommendationsDto: RecommendationsDto): SectionHeaderModel? =
        try {
            val header = createHeader(extractType(recommendationsDto))
            SectionHeaderModel(
                block = header,
                borderColorHex = null,
                title = extractTitle(recommendationsDto),
                isSubscriptionRequired = null,
                link = null,
                partnerLogo = null,
                ctaText = null,
                type = SectionHeaderModel.Type.SUB_SECTION
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }

    private fun createHeader(type: RecommendationsBlock.Type): RecommendationsBlock.Header =
        RecommendationsBlock.Header(type)

    @VisibleForTesting
    fun extractType(recommendationsDto: RecommendationsDto): RecommendationsBlock.Type {
        // The id is matched exactly and case-sensitively against the two container ids. For
        // example, "recommendations-top-container" maps to TOP, while any other value, including
        // null, throws.
        return when (recommendationsDto.id) {
            TOP_ITEM_ID -> RecommendationsBlock.Type.TOP
            BOTTOM_ITEM_ID -> RecommendationsBlock.Type.BOTTOM
            else -> throw MissingDtoParameterException(
                "Unable to extract SectionHeaderModel from RecommendationsDto because of unknown id: $recommendationsDto"
            )
        }
    }

    /**
     * A blank title is rejected the same way as a missing one.
     */
    @VisibleForTesting
    fun extractTitle(recommendationsDto: RecommendationsDto): String =
        recommendationsDto.title?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException(
            "Unable to extract SectionHeaderModel from RecommendationsDto because title is missed: $recommendationsDto"
        )

    companion object {
        private const val TOP_ITEM_ID = "recommendations-top-container"
        private const val BOTTOM_ITEM_ID = "recommendations-bottom-container"
    }
}
