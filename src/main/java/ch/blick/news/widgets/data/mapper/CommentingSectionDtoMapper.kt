/*
 * Expands a commenting section DTO into a flat list of widgets: a section header, a commenting
 * widget, an ad and a top list, in that order. Each is left out when its source data is missing or
 * unusable. mapWidgets builds one set of forced values, with CommentingSectionBlock and a null
 * subscription flag, and hands it to every child mapper.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.dto.CommentingSectionDto
import ch.blick.news.widgets.data.mapper.ad.AdRingierDtoMapper
import ch.blick.news.widgets.domain.entity.CommentingModel
import ch.blick.news.widgets.domain.entity.CommentingSectionBlock
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import timber.log.Timber

class CommentingSectionDtoMapper(
    private val adRingierDtoMapper: AdRingierDtoMapper,
    private val topListDtoMapper: TopListDtoMapper,
) {

    fun mapWidgets(commentingSectionDto: CommentingSectionDto, metadata: Metadata): List<WidgetModel> {
        val dtoMappingValues = ForcedValues(block = CommentingSectionBlock, subscriptionRequired = null)
        return buildList {
            mapSectionHeader(commentingSectionDto, dtoMappingValues)?.also(::add)

            // Added only when discussionTypeId parses as a Long: "42" gives 42, while "abc" or a
            // missing commenting DTO adds nothing.
            commentingSectionDto.commentingDto?.discussionTypeId?.toLongOrNull()?.also { discussionTypeId ->
                createCommentingModel(discussionTypeId, dtoMappingValues).also(::add)
            }

            mapAd(commentingSectionDto, dtoMappingValues, metadata)?.also(::add)
            mapTopList(commentingSectionDto, dtoMappingValues, metadata)?.also(::add)
        }
    }

    /**
     * A missing title is caught here and yields null, so the rest of the section is still built,
     * just without a header.
     */
    @VisibleForTesting
    fun mapSectionHeader(commentingSectionDto: CommentingSectionDto, forcedValues: ForcedValues) = try {
        SectionHeaderModel(
            forcedValues.block,
            null,
            null,
            forcedValues.subscriptionRequired,
            null,
            null,
            getTitle(commentingSectionDto),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.e(e)
        null
    }

    /**
     * Blank titles count as missing: "  " throws just like null.
     */
    @VisibleForTesting
    fun getTitle(commentingSectionDto: CommentingSectionDto) =
        commentingSectionDto.commentingDto?.title?.takeIf { it.isNotBlank() }
            ?: throw MissingDtoParameterException("Unable to get the title from commentingSectionDto: $commentingSectionDto")

    @VisibleForTesting
    fun createCommentingModel(discussionTypeId: Long, forcedValues: ForcedValues) = CommentingModel(
        block = forcedValues.block,
        discussionTypeId = discussionTypeId,
        isSubscriptionRequired = forcedValues.subscriptionRequired,
    )

    /**
     * Unlike the carousel, this ad keeps whatever type the ad mapper gives it.
     */
    @VisibleForTesting
    fun mapAd(commentingSectionDto: CommentingSectionDto, forcedValues: ForcedValues, metadata: Metadata): WidgetModel? =
        commentingSectionDto.adRingierDto?.let { galviLinDto ->
            adRingierDtoMapper.createModel(galviLinDto, forcedValues, metadata)
        }

    /**
     * Forced values are nullable here, although mapWidgets always passes them.
     */
    @VisibleForTesting
    fun mapTopList(commentingSectionDto: CommentingSectionDto, forcedValues: ForcedValues?, metadata: Metadata) =
        commentingSectionDto.topListDto?.let { topListDto ->
            topListDtoMapper.toTopListModel(forcedValues, metadata, topListDto)
        }
}
