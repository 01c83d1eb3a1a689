/*
 * Converts a page DTO into a RalraFenPage. mapPage reads Metadata once and passes it through
 * buildPage to every post and sticky post, and from there into widgetDtoMapper.map. Each entry
 * goes through mapPost, which builds a WidgetsPost from checked fields, an optional icon and
 * widget models. Those widget models are mapped with ForcedValues that put feed colors, the
 * subscription flag and the post identity onto each widget. Extractors report a missing value by
 * throwing MissingDtoParameterException, which mapPost, mapIcon and buildPage each catch at their
 * own level and turn into null.
 */
package ch.blick.news.news.data.ralrafen.dto.mapper

import androidx.annotation.VisibleForTesting

import ch.blick.news.R
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.ui.Color
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.news.data.ralrafen.RalraFen
import ch.blick.news.news.data.ralrafen.RalraFenPage
import ch.blick.news.news.data.ralrafen.RalraFenPage.WidgetsPost
import ch.blick.news.news.data.ralrafen.RalraFenPage.WidgetsPost.Icon
import ch.blick.news.news.data.ralrafen.dto.RalraFenPageDto
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.RalraFenBlock
import ch.blick.news.widgets.domain.entity.WidgetModel

import java.util.Date

import timber.log.Timber

/**
 * Turns one page of a live feed into a RalraFenPage. Bad entries are dropped one by one; only a
 * missing refreshRate or metadata drops the whole page.
 */
class RalraFenPageDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val metadataProvider: MetadataProvider,
    private val widgetDtoMapper: WidgetDtoMapper,
) {
    /**
     * Metadata is read once per page, before anything is mapped; if the provider returns none, no
     * entry is looked at and the caller gets null.
     */
    fun mapPage(
        ralraFen: RalraFen,
        ralraFenPageDto: RalraFenPageDto,
    ): RalraFenPage? {
        val metadata = metadataProvider.getMetadata()
        if (metadata == null) {
            Timber.i("Unable to extract RalraFenEntries.Entry from RalraFenEntriesDto.EntryDto because metadata is not provided.")
            return null
        }
        return buildPage(ralraFen, ralraFenPageDto, metadata)
    }

    /**
     * The catch only handles MissingDtoParameterException; any other exception type thrown while
     * mapping is not caught here and reaches the caller of mapPage.
     */
    private fun buildPage(
        ralraFen: RalraFen,
        ralraFenPageDto: RalraFenPageDto,
        metadata: Metadata,
    ): RalraFenPage? =
        try {
            val posts = extractPosts(ralraFen, ralraFenPageDto, metadata)
            RalraFenPage(
                afterCursor = extractTitle(ralraFenPageDto),
                ralraFenId = ralraFen.id,
                newestCursor = extractPageHeadline(ralraFenPageDto),
                oldestCursor = extractPageDescription(ralraFenPageDto),
                pollingIntervalInSeconds = extractRefreshRate(ralraFenPageDto),
                posts = posts,
                previousCursor = extractPageSection(ralraFenPageDto),
                stickyPosts = extractStickyPosts(ralraFen, ralraFenPageDto, metadata),
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }

    /**
     * A null entries list gives an empty list, whereas extractStickyPosts keeps null; for example,
     * three entry DTOs where one lacks publishedAt give two posts.
     */
    @VisibleForTesting
    fun extractPosts(
        ralraFen: RalraFen,
        ralraFenPageDto: RalraFenPageDto,
        metadata: Metadata,
    ): List<RalraFenPage.Post> =
        ralraFenPageDto.entries
            ?.mapNotNull { entryDto -> mapPost(ralraFen, entryDto, false, metadata) }
            ?: emptyList()

    /**
     * This getter and the three below copy the DTO cursor value unchanged, null included, so a
     * page can be built with no cursors at all.
     */
    @VisibleForTesting
    fun extractTitle(ralraFenPageDto: RalraFenPageDto): String? = ralraFenPageDto.afterCursor

    @VisibleForTesting
    fun extractPageHeadline(ralraFenPageDto: RalraFenPageDto): String? = ralraFenPageDto.newestCursor

    @VisibleForTesting
    fun extractPageDescription(ralraFenPageDto: RalraFenPageDto): String? = ralraFenPageDto.oldestCursor

    @VisibleForTesting
    fun extractPageSection(ralraFenPageDto: RalraFenPageDto): String? = ralraFenPageDto.previousCursor

    /**
     * Unlike the cursors, a null refreshRate throws, and the exception goes up to buildPage; no
     * range check is made, so 0 or a negative value is passed on as the polling interval.
     */
    @VisibleForTesting
    fun extractRefreshRate(ralraFenPageDto: RalraFenPageDto): Long =
        ralraFenPageDto.refreshRate
            ?: throw MissingDtoParameterException(
                "Unable to extract RalraFenEntries from RalraFenEntriesDto because refreshRate is missing: $ralraFenPageDto",
            )

    /**
     * Each sticky entry goes through mapPost with isSticky true, so the ForcedValues of its
     * widgets mark them as sticky; a null sticky list stays null rather than becoming empty.
     */
    @VisibleForTesting
    fun extractStickyPosts(
        ralraFen: RalraFen,
        ralraFenPageDto: RalraFenPageDto,
        metadata: Metadata,
    ): List<RalraFenPage.Post>? =
        ralraFenPageDto.sticky
            ?.mapNotNull { entryDto -> mapPost(ralraFen, entryDto, true, metadata) }

    /**
     * postId is computed first because it is used both as the post id and in the ForcedValues of
     * its widgets. Named arguments are evaluated in written order, so extractEventId runs before
     * extractWidgetModels, and a missing event id drops the post before the widget mapper is
     * called.
     */
    @VisibleForTesting
    fun mapPost(
        ralraFen: RalraFen,
        entryDto: RalraFenPageDto.EntryDto,
        isSticky: Boolean,
        metadata: Metadata,
    ): RalraFenPage.Post? =
        try {
            val postId = extractEntryId(entryDto)
            WidgetsPost(
                ralraFenId = extractEventId(entryDto),
                eTag = extractEntryTitle(entryDto),
                icon = extractIcon(entryDto),
                id = postId,
                publishedAt = extractPublishedAt(entryDto),
                widgetModels = extractWidgetModels(ralraFen, entryDto, isSticky, metadata, postId),
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }

    /**
     * A failed icon becomes null and is logged at info level; extractIcon passes that null on, so
     * the post is kept without an icon instead of being dropped.
     */
    @VisibleForTesting
    fun mapIcon(iconDto: RalraFenPageDto.EntryDto.IconDto): Icon? =
        try {
            Icon(
                image = extractIconImage(iconDto),
                label = extractIconLabel(iconDto),
            )
        } catch (e: MissingDtoParameterException) {
            Timber.i(e)
            null
        }

    /**
     * Two checks drop the post: there are no widget DTOs at all, or the mapper turns the widget
     * DTOs into an empty list, for example when two DTOs both fail to map.
     */
    private fun extractWidgetModels(
        ralraFen: RalraFen,
        entryDto: RalraFenPageDto.EntryDto,
        isSticky: Boolean,
        metadata: Metadata,
        postId: String,
    ): List<WidgetModel> {
        val widgets = entryDto.widgetDtos
        if (widgets == null || widgets.isEmpty()) {
            throw MissingDtoParameterException(
                "Unable to extract RalraFenEntries.Entry because WidgetDtos is missing or empty: $entryDto",
            )
        }
        val widgetModels = widgetDtoMapper.map(buildForcedPostValues(ralraFen, entryDto, isSticky, postId), metadata, widgets)
        if (widgetModels.isEmpty()) {
            throw MissingDtoParameterException(
                "Unable to extract RalraFenEntries.Entry from RalraFenEntriesDto.EntryDto because widgetModels are missing: ${entryDto}",
            )
        }
        return widgetModels
    }

    /**
     * Merges feed-level values (accent color, subscription flag) with this entry's id text, eTag,
     * event color and sticky flag, and sets the block type to WIDGETS for every post. When called
     * from mapPost, extractEventId has already succeeded, so the id text here is not "null" on
     * that path.
     */
    private fun buildForcedPostValues(
        ralraFen: RalraFen,
        entryDto: RalraFenPageDto.EntryDto,
        isSticky: Boolean,
        postId: String,
    ): ForcedValues =
        ForcedValues(
            block =
                RalraFenBlock.Post(
                    accentColor = ralraFen.accentColor,
                    backgroundColor = extractEventColor(entryDto.eventDto),
                    ralraFenId = extractEntryIdText(entryDto),
                    eTag = extractEntryTitle(entryDto),
                    isSticky = isSticky,
                    postId = postId,
                    type = RalraFenBlock.Post.Type.WIDGETS,
                ),
            subscriptionRequired = ralraFen.isSubscriptionRequired,
        )

    /**
     * The id is turned into a string and a blank result counts as missing, so an eventId of "  "
     * throws just as null does.
     */
    @VisibleForTesting
    fun extractEventId(entryDto: RalraFenPageDto.EntryDto): String =
        entryDto.eventId?.toString()?.takeIf { it.isNotBlank() }
            ?: throw MissingDtoParameterException(
                "Unable to extract RalraFenId from RalraFenEntriesDto.EntryDto because eventId is missing: $entryDto",
            )

    /**
     * Same rule as extractEventId, applied to the entry's own id.
     */
    @VisibleForTesting
    fun extractEntryId(entryDto: RalraFenPageDto.EntryDto): String =
        entryDto.id?.toString()?.takeIf { it.isNotBlank() }
            ?: throw MissingDtoParameterException(
                "Unable to extract RalraFenId from RalraFenEntriesDto.EntryDto because id is missing: $entryDto",
            )

    /**
     * Only null is rejected; any value that is present goes to the Date constructor without a
     * range check.
     */
    @VisibleForTesting
    fun extractPublishedAt(entryDto: RalraFenPageDto.EntryDto): Date =
        entryDto
            .publishedAt
            ?.let { Date(it) }
            ?: throw MissingDtoParameterException(
                "Unable to extract RalraFenEntries.Entry from RalraFenEntriesDto.EntryDto because publishedAt is missing: $entryDto",
            )

    /**
     * A missing icon DTO gives null without logging; an icon DTO that is present but invalid also
     * ends as null through mapIcon.
     */
    private fun extractIcon(entryDto: RalraFenPageDto.EntryDto): Icon? = entryDto.iconDto?.let { mapIcon(it) }

    // A missing eventId yields the text "null".
    @VisibleForTesting
    fun extractEntryIdText(entryDto: RalraFenPageDto.EntryDto): String = entryDto.eventId.toString()

    /**
     * The match on action is exact and case-sensitive: "goal" gives the resource color, while
     * "Goal", any other action or a null eventDto gives null.
     */
    @VisibleForTesting
    fun extractEventColor(eventDto: RalraFenPageDto.EntryDto.EventDto?): Color? =
        if (eventDto?.action == "goal") {
            Color.Res(R.color.season_24_25)
        } else {
            null
        }

    /**
     * eTag may be null; the same value is used as the post eTag and in the widget block.
     */
    @VisibleForTesting
    fun extractEntryTitle(entryDto: RalraFenPageDto.EntryDto): String? = entryDto.eTag

    /**
     * Only imageDto is required; imageDarkDto is passed to the image mapper as it is.
     */
    @VisibleForTesting
    fun extractIconImage(iconDto: RalraFenPageDto.EntryDto.IconDto): ImageModel =
        iconDto.imageDto
            ?.let { imageDtoMapper.toImageModelWithDark(iconDto.imageDarkDto, it) }
            ?: throw MissingDtoParameterException(
                "Unable to extract RalraFenPage.Icon from RalraFenPageDto.IconDto because image is missing: $iconDto",
            )

    /**
     * A blank label counts as missing, so an icon with an image but the label " " makes mapIcon
     * return null.
     */
    @VisibleForTesting
    fun extractIconLabel(iconDto: RalraFenPageDto.EntryDto.IconDto): String =
        iconDto.label?.takeIf { it.isNotBlank() }
            ?: throw MissingDtoParameterException(
                "Unable to extract RalraFenPage.Icon from RalraFenPageDto.IconDto because label is missing: $iconDto",
            )

    companion object {
    }
}
