/*
 * Builds a TopThemenModel from a TopThemenDto without exceptions: invalid input is logged as a
 * warning and turned into null by early returns. toItem checks each item on its own and drops it
 * on failure. The model as a whole needs a non-blank title and at least one surviving item.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toLink
import ch.blick.news.widgets.data.dto.TopThemenDto
import ch.blick.news.widgets.domain.entity.TopThemenModel
import timber.log.Timber

class TopThemenDtoMapper {

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?) = forcedValues?.block

    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, topThemenDto: TopThemenDto) =
        forcedValues?.subscriptionRequired ?: topThemenDto.isSubscriptionRequired

    /**
     * An item needs non-blank text and a link derived from its href; if either is missing only
     * that item is skipped.
     */
    @VisibleForTesting
    fun toItem(itemDto: TopThemenDto.ItemDto): TopThemenModel.Item? {
        if (itemDto.text.isNullOrBlank()) {
            Timber.w("Unable to extract TopThemenItem from TopThemenDto.ItemDto because text is missing: $itemDto")
            return null
        }
        val link = itemDto.linkDto?.href?.toLink()
        if (link == null) {
            Timber.w("Unable to extract TopThemenItem from TopThemenDto.ItemDto because link is missing: $itemDto")
            return null
        }
        return TopThemenModel.Item(
            link = link,
            text = itemDto.text,
        )
    }

    fun toTopThemenModel(forcedValues: ForcedValues?, topThemenDto: TopThemenDto): TopThemenModel? {
        if (topThemenDto.title.isNullOrBlank()) {
            Timber.w("Unable to extract TopThemenModel from TopThemenDto because title is missing: $topThemenDto")
            return null
        }
        // Three items with one blank text give a model with two items; if none survive, or
        // itemDtos is null, the model is null.
        val items = topThemenDto.itemDtos?.mapNotNull { itemDto -> toItem(itemDto) }
        if (items.isNullOrEmpty()) {
            Timber.w("Unable to extract TopThemenModel from TopThemenDto because items are missing: $topThemenDto")
            return null
        }
        return TopThemenModel(
            block = extractBlock(forcedValues),
            subscriptionRequired = resolveFlag(forcedValues, topThemenDto),
            items = items,
            title = topThemenDto.title,
        )
    }
}
