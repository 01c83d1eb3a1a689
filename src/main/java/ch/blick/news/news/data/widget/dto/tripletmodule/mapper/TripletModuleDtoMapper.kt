/*
 * Maps a TripletModuleDto to a flat list of widget models: an optional sub-section header followed
 * by the mapped items. The header and the items share forced values that set the block to
 * TripletModuleBlock and leave subscription required null. A null or blank title drops only the
 * header, which is logged, while the items are still mapped. Null itemDtos or a null result from
 * the widget mapper leaves only the header, and the result can be an empty list.
 */
package ch.blick.news.news.data.widget.dto.tripletmodule.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.data.widget.dto.tripletmodule.TripletModuleDto
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.extensions.resetLastHorizontalTeaser
import ch.blick.news.widgets.data.extensions.toLink
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.TripletModuleBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import timber.log.Timber

internal class TripletModuleDtoMapper(private val widgetDtoMapper: WidgetDtoMapper) {

    fun toWidgetModels(metadata: Metadata, tripletModuleDto: TripletModuleDto): List<WidgetModel> {
        val widgetModels: MutableList<WidgetModel> = ArrayList()

        // One ForcedValues instance serves both header and items, so every model gets the same
        // block.
        val forcedValues = ForcedValues(block = TripletModuleBlock, subscriptionRequired = null)

        // Built before the items so the header, when present, is the first element.
        val header = buildHeaderSafely(
            forcedValues = forcedValues,
            tripletModuleDto = tripletModuleDto,
        )

        if (header != null) {
            widgetModels.add(header)
        }

        val items = buildItems(
            forcedValues = forcedValues,
            metadata = metadata,
            tripletModuleDto = tripletModuleDto,
        )

        if (items != null) {
            widgetModels.addAll(items)
        }

        return widgetModels
    }

    /**
     * Catches only MissingDtoParameterException and logs it at info level. Any other exception
     * propagates to toWidgetModels' caller.
     */
    private fun buildHeaderSafely(
        forcedValues: ForcedValues,
        tripletModuleDto: TripletModuleDto
    ): SectionHeaderModel? = try {
        buildHeader(
            forcedValues = forcedValues,
            tripletModuleDto = tripletModuleDto,
        )
    } catch (mdpe: MissingDtoParameterException) {
        Timber.i(mdpe)
        null
    }

    private fun buildItems(
        forcedValues: ForcedValues,
        metadata: Metadata,
        tripletModuleDto: TripletModuleDto
    ): List<WidgetModel>? {
        // Besides the early return, this check lets itemDtos be smart-cast to non-null in the call
        // below.
        if (tripletModuleDto.itemDtos == null) {
            return null
        }

        val widgetModels = widgetDtoMapper.map(
            forcedValues = forcedValues,
            widgetDtos = tripletModuleDto.itemDtos,
            metadata = metadata,
        )

        // Null from the mapper stays null, and the caller then adds nothing.
        return widgetModels?.resetLastHorizontalTeaser()
    }

    /**
     * Both forced values come from the nullable forcedValues, so passing null gives a null block
     * and a null subscription flag. ctaText and partnerLogo are always null and the type is always
     * SUB_SECTION. The arguments are evaluated in the order written, so getTitle runs last and its
     * exception aborts the whole header.
     */
    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun buildHeader(
        forcedValues: ForcedValues?,
        tripletModuleDto: TripletModuleDto
    ): SectionHeaderModel = SectionHeaderModel(
        block = forcedValues?.block,
        borderColorHex = getAccentColor(
            tripletModuleDto = tripletModuleDto,
        ),
        ctaText = null,
        isSubscriptionRequired = forcedValues?.subscriptionRequired,
        link = getLink(
            tripletModuleDto = tripletModuleDto,
        ),
        partnerLogo = null,
        title = getTitle(
            tripletModuleDto = tripletModuleDto,
        ),
        type = SectionHeaderModel.Type.SUB_SECTION,
    )

    @VisibleForTesting
    fun getAccentColor(tripletModuleDto: TripletModuleDto) = tripletModuleDto.accentColor

    /**
     * A null linkDto yields a null link without calling toLink.
     */
    @VisibleForTesting
    fun getLink(tripletModuleDto: TripletModuleDto): Link? = tripletModuleDto.linkDto?.toLink()

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun getTitle(tripletModuleDto: TripletModuleDto): String {
        val title = tripletModuleDto.title

        // Null, empty and whitespace-only titles such as "  " all throw. After this check the
        // title is smart-cast to a non-null String.
        if (title.isNullOrBlank()) {
            throw MissingDtoParameterException("Unable to get the title from tripletModuleDto: $tripletModuleDto")
        }

        return title
    }
}
