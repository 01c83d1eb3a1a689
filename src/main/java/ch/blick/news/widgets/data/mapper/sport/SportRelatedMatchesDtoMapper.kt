/*
 * Maps a related-matches DTO into a SportRelatedMatchesModel with a required list of match items
 * and an optional call-to-action. createItem and createCta catch their own failures, so a bad
 * entry is skipped and a bad cta becomes null without dropping the widget. Only an absent or fully
 * invalid item list makes createModel return null. The subscription flag is the one field that
 * falls back from the forced values to the DTO.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.interfaces.Link
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.data.dto.sport.SportRelatedMatchesDto
import ch.blick.news.widgets.data.extensions.toLink
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.sport.SportRelatedMatchesModel
import timber.log.Timber

class SportRelatedMatchesDtoMapper(
    private val sportTypeParser: SportTypeParser,
) {
    fun createModel(
        forcedValues: ForcedValues?,
        sportRelatedMatchesDto: SportRelatedMatchesDto,
    ): SportRelatedMatchesModel? {
        // accentColorHex and title are optional and passed through unchanged. An exception from
        // getItems is the only one that reaches this catch, because getCta relies on createCta,
        // which catches its own.
        return try {
            SportRelatedMatchesModel(
                accentColorHex = getHeading(sportRelatedMatchesDto),
                items = getItems(sportRelatedMatchesDto),
                title = getFooter(sportRelatedMatchesDto),
                block = extractBlock(forcedValues),
                isSubscriptionRequired = resolveEnabledFlag(forcedValues, sportRelatedMatchesDto),
                cta = getCta(sportRelatedMatchesDto),
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun getHeading(sportRelatedMatchesDto: SportRelatedMatchesDto): String? {
        return sportRelatedMatchesDto.accentColorHex
    }

    /**
     * There are two failure cases: a null items list, and a list in which createItem rejected
     * every entry. Example: two entries, one missing its eventId, give a one-element list; if both
     * are missing, the empty-list exception is thrown.
     */
    @VisibleForTesting
    fun getItems(sportRelatedMatchesDto: SportRelatedMatchesDto): List<SportRelatedMatchesModel.Item> {
        val items = sportRelatedMatchesDto.items?.mapNotNull { createItem(it) }
            ?: throw MissingDtoParameterException("Missing items on sportRelatedMatchesDto=$sportRelatedMatchesDto")
        if (items.isEmpty()) {
            throw MissingDtoParameterException("No valid items for sportRelatedMatchesDto=$sportRelatedMatchesDto")
        }
        return items
    }

    @VisibleForTesting
    fun getFooter(sportRelatedMatchesDto: SportRelatedMatchesDto): String? {
        return sportRelatedMatchesDto.title
    }

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    /**
     * The forced value wins whenever it is non-null. Example: forced false with DTO true gives
     * false. Forced null, or no forced values, with DTO true gives true. Both null gives null.
     */
    @VisibleForTesting
    fun resolveEnabledFlag(forcedValues: ForcedValues?, sportRelatedMatchesDto: SportRelatedMatchesDto): Boolean? {
        val isEnabled = forcedValues?.subscriptionRequired
        return isEnabled ?: sportRelatedMatchesDto.isSubscriptionRequired
    }

    /**
     * Null when the DTO has no cta or when createCta rejects it for a missing link or text.
     */
    @VisibleForTesting
    fun getCta(sportRelatedMatchesDto: SportRelatedMatchesDto): SportRelatedMatchesModel.Cta? {
        return sportRelatedMatchesDto.ctaDto?.let { createCta(it) }
    }

    /**
     * Catching here keeps one bad item from failing the whole list, and getItems then filters out
     * the nulls.
     */
    private fun createItem(itemDto: SportRelatedMatchesDto.ItemDto): SportRelatedMatchesModel.Item? {
        return try {
            SportRelatedMatchesModel.Item(
                eventId = getEventId(itemDto),
                link = getLink(itemDto),
                sportType = getSportType(itemDto)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun getEventId(itemDto: SportRelatedMatchesDto.ItemDto): String {
        return itemDto.eventId.takeIf { !it.isNullOrBlank() }
            ?: throw MissingDtoParameterException("Missing eventId on itemDto=$itemDto")
    }

    @VisibleForTesting
    fun getLink(itemDto: SportRelatedMatchesDto.ItemDto): Link {
        return itemDto.linkDto?.toLink()
            ?: throw MissingDtoParameterException("Missing link on itemDto=$itemDto")
    }

    /**
     * A null parser result counts as a missing sport type too, so the item is dropped.
     */
    @VisibleForTesting
    fun getSportType(itemDto: SportRelatedMatchesDto.ItemDto): SportType {
        return itemDto.sportType?.let { sportTypeParser.parse(it) }
            ?: throw MissingDtoParameterException("Missing sport type on itemDto=$itemDto")
    }

    /**
     * backgroundColorHex may be null, but the link and non-blank text are required, so if either
     * is missing there is no cta.
     */
    private fun createCta(ctaDto: SportRelatedMatchesDto.CtaDto): SportRelatedMatchesModel.Cta? {
        return try {
            SportRelatedMatchesModel.Cta(
                backgroundColorHex = getCtaLabel(ctaDto),
                link = getCtaLink(ctaDto),
                text = getCtaTitle(ctaDto)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun getCtaLabel(ctaDto: SportRelatedMatchesDto.CtaDto): String? {
        return ctaDto.backgroundColorHex
    }

    @VisibleForTesting
    fun getCtaLink(ctaDto: SportRelatedMatchesDto.CtaDto): Link {
        return ctaDto.linkDto?.toLink()
            ?: throw MissingDtoParameterException("Missing link on ctaDto=$ctaDto")
    }

    @VisibleForTesting
    fun getCtaTitle(ctaDto: SportRelatedMatchesDto.CtaDto): String {
        return ctaDto.text.takeIf { !it.isNullOrBlank() }
            ?: throw MissingDtoParameterException("Missing title on ctaDto=$ctaDto")
    }
}
