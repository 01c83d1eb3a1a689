/*
 * Turns an ArticleLeadDto into widget models. It first derives an ArticleLeadBlock from the layout
 * template. It then collects the non-null child widgets in a fixed order and hands them, with the
 * block as forced values, to WidgetDtoMapper. An unrecognised template raises
 * MissingDtoParameterException, which toWidgetModels catches, so the whole lead maps to an empty
 * list.
 */
package ch.blick.news.news.data.widget.dto.articleLead.mapper

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.data.widget.dto.articleLead.ArticleLeadDto
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.ArticleLeadBlock
import ch.blick.news.widgets.domain.entity.WidgetModel

import timber.log.Timber

class ArticleLeadDtoMapper(private val widgetDtoMapper: WidgetDtoMapper) {

    /**
     * Children are added in the order video player, headline lead, body widgets, playlist, ad, and
     * null parts are skipped; a DTO holding only a lead and two body widgets yields three widgets
     * in that order.
     */
    fun toWidgetModels(articleLeadDto: ArticleLeadDto, metadata: Metadata): List<WidgetModel> {
        try {
            // The block is built before any widget is gathered, so an unknown template aborts the
            // mapping straight away.
            val forcedValues = ForcedValues(block = createBlock(articleLeadDto))
            val widget = mutableListOf<WidgetDto>()

            getVideoPlayer(articleLeadDto)?.let { widget.add(it) }

            getHeadLineLead(articleLeadDto)?.let { widget.add(it) }

            getBodyWidgets(articleLeadDto)?.let { widget.addAll(it) }

            getVideoPlaylist(articleLeadDto)?.let { widget.add(it) }

            extractAdWidget(articleLeadDto)?.let { widget.add(it) }

            return mapWidgets(forcedValues, metadata, widget)
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            return emptyList()
        }
    }

    private fun mapWidgets(
        forcedValues: ForcedValues,
        metadata: Metadata,
        widget: List<WidgetDto>
    ): List<WidgetModel> = widgetDtoMapper.map(forcedValues, metadata, widget)

    @VisibleForTesting
    fun extractAdWidget(articleLeadDto: ArticleLeadDto) = articleLeadDto.adRingierDto

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun createBlock(articleLeadDto: ArticleLeadDto) =
        ArticleLeadBlock(parseBlockType(articleLeadDto.layoutTemplate))
    @VisibleForTesting
    fun getBodyWidgets(articleLeadDto: ArticleLeadDto) = articleLeadDto.bodyWidgetDtos

    @VisibleForTesting
    fun getHeadLineLead(articleLeadDto: ArticleLeadDto) = articleLeadDto.headLineLeadDto

    @VisibleForTesting
    fun getVideoPlayer(articleLeadDto: ArticleLeadDto) = articleLeadDto.videoPlayerDto

    @VisibleForTesting
    fun getVideoPlaylist(articleLeadDto: ArticleLeadDto) = articleLeadDto.videoPlaylistDto

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun parseBlockType(layoutTemplate: String?): ArticleLeadBlock.Type =
        when(layoutTemplate) {
            "video" -> ArticleLeadBlock.Type.VIDEO
            "herotelling" -> ArticleLeadBlock.Type.HEROTELLING
            "playlist" -> ArticleLeadBlock.Type.PLAYLIST
            else -> throw MissingDtoParameterException(
                "Unable to extract widgets from ArticleLeadContentDto because of unknown layoutTemplate: $layoutTemplate"
            )
        }

    companion object
}
