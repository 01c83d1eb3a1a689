/*
 * Maps a RalraFen DTO into a RalraFenTopModel, filling each optional field with a default. The
 * model's block is derived from the same accent color and id as the model itself. The only hard
 * requirement is the id; the small helpers resolve everything else and are exposed for tests.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.ColorRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.R
import ch.blick.news.base.extensions.toUiColor
import ch.blick.news.base.ui.Color
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isSportArticle
import ch.blick.news.widgets.data.dto.RalraFenDto
import ch.blick.news.widgets.domain.entity.RalraFenBlock
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenTopModel
import timber.log.Timber

class RalraFenDtoMapper {

    /**
     * A null or blank ralraFenId yields null with a warning. Every other field has a fallback.
     */
    fun mapTopModel(ralraFenDto: RalraFenDto, forcedValues: ForcedValues?, metadata: Metadata): RalraFenTopModel? {
        val ralraFenId = ralraFenDto.ralraFenId

        if (ralraFenId.isNullOrBlank()) {
            Timber.w("Unable to extract RalraFenLoadMoreModel from RalraFenDto because ralraFenId is missing: $ralraFenDto")
            return null
        }

        // The accent color is resolved once and shared by the model and its block, so the two
        // always match.
        val accentColor = resolveAccentColor(ralraFenDto, metadata)
        val initialCount = getInitialCount(ralraFenDto)
        val loadMoreCount = getLoadMoreCount(ralraFenDto)
        val isSubscriptionRequired = resolveBooleanFlag(ralraFenDto, forcedValues)

        return RalraFenTopModel(
            accentColor = accentColor,
            adOffset = initialCount,
            adStepSize = loadMoreCount,
            block = createTopBlock(accentColor, ralraFenId),
            ralraFenId = ralraFenId,
            isSubscriptionRequired = isSubscriptionRequired,
        )
    }

    /**
     * When the DTO gives no hex color, the color resource is chosen from the page metadata's sport
     * flag.
     */
    @VisibleForTesting
    fun resolveAccentColor(ralraFenDto: RalraFenDto, metadata: Metadata) = ralraFenDto.accentColorHex
        ?.toUiColor()
        ?: Color.Res(getAccentColorRes(metadata.isSportArticle()))

    /**
     * Sport articles get the blue discussion accent, and all others get the red one.
     */
    @ColorRes
    @VisibleForTesting
    fun getAccentColorRes(isSportArticle: Boolean) = when (isSportArticle) {
        true -> R.color.discussion_accent_blue
        false -> R.color.discussion_accent_red
    }


    /**
     * The DTO's adOffset defaults to 2 and feeds the model's adOffset.
     */
    @VisibleForTesting
    fun getInitialCount(ralraFenDto: RalraFenDto) = ralraFenDto.adOffset ?: 2

    /**
     * The DTO's adStepSize defaults to 5 and feeds the model's adStepSize.
     */
    @VisibleForTesting
    fun getLoadMoreCount(ralraFenDto: RalraFenDto) = ralraFenDto.adStepSize ?: 5

    @VisibleForTesting
    fun resolveBooleanFlag(ralraFenDto: RalraFenDto, forcedValues: ForcedValues?) = forcedValues?.subscriptionRequired ?: ralraFenDto.isSubscriptionRequired

    companion object {
    }

    private fun createTopBlock(accentColor: Color, ralraFenId: String) = RalraFenBlock.Top(
        accentColor = accentColor,
        ralraFenId = ralraFenId,
    )

}
