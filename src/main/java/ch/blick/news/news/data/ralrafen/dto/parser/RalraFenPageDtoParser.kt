/*
 * Turns one page of a JSON feed into a RalraFenPageDto: parsePage reads the top-level cursors,
 * refresh rate and two entry lists, and both lists go through parseEntry. Each entry splits into
 * scalar fields, a nested event object, an icon object whose two images go to ImageDtoParser, and
 * a values array. Each object in values is routed to a widget parser that is picked by the kind
 * WidgetKindParser detects. The parser keeps no state between calls, so one instance can parse any
 * number of pages in any order, and every helper takes the JSON object of its own nesting level.
 */
package ch.blick.news.news.data.ralrafen.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getLong
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.news.data.ralrafen.dto.RalraFenPageDto
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.parser.WidgetKindParser
import com.google.gson.JsonObject

/**
 * Parses a [RalraFenPageDto] from JSON
 * Example of input:
 * {
 *   "entries": [
 *     {
 *       "eTag": "1603282797000+0",
 *       "event": {
 *         "action": "NORMAL",
 *         "kind": "NEWS"
 *       },
 *       "eventId": 98735,
 *       "icon": {
 *         ...
 *       },
 *       "id": 55552,
 *       "publishedAt": 1669116343000,
 *       "values": [
 *         ...
 *       ]
 *     }
 *   ]
 * }
 */
class RalraFenPageDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val widgetDtoParserFactory: WidgetDtoParserFactory,
    private val widgetKindParser: WidgetKindParser,
) {

    /**
     * Each field is read on its own from the same top-level object, so the named arguments can be
     * reordered freely and a missing key only nulls that one field.
     */
    fun parsePage(jsonObject: JsonObject) = RalraFenPageDto(
        afterCursor = parseAfterCursor(jsonObject),
        entries = parseEntries(jsonObject),
        newestCursor = parseNewest(jsonObject),
        oldestCursor = parseOldest(jsonObject),
        previousCursor = parsePreviousCursor(jsonObject),
        refreshRate = parseRefreshRate(jsonObject),
        sticky = parseSticky(jsonObject),
    )

    @VisibleForTesting
    fun parseAfterCursor(jsonObject: JsonObject) = jsonObject.getString(Keys.AFTER_CURSOR)

    /**
     * A missing entries array gives null rather than an empty list. Every object in the array
     * becomes an EntryDto through map, even when all its fields are absent.
     */
    @VisibleForTesting
    fun parseEntries(jsonObject: JsonObject): List<RalraFenPageDto.EntryDto>? {
        return jsonObject.getArray(Keys.ENTRIES)?.toJsonObjects()?.map { child ->
            parseEntry(child)
        }
    }

    /**
     * Expects one entry object, not the page, because its keys come from Keys.Entry. parseSticky
     * reuses it, so a change here affects both lists.
     */
    @VisibleForTesting
    fun parseEntry(jsonObject: JsonObject) = RalraFenPageDto.EntryDto(
        eTag = parseETag(jsonObject),
        eventDto = parseEvent(jsonObject),
        eventId = parseEventId(jsonObject),
        iconDto = parseIcon(jsonObject),
        id = parseId(jsonObject),
        publishedAt = parsePublishedAt(jsonObject),
        widgetDtos = parseWidgets(jsonObject),
    )

    /**
     * Two lookups decide the result: the kind read from the widget JSON, then the parser the
     * factory returns for that kind. If the kind is null the factory is never asked, and a null at
     * either step makes this return null.
     */
    private fun parseWidget(jsonObject: JsonObject): WidgetDto? {
        val kind = widgetKindParser.parseWidgetKind(jsonObject)
        val parser = if (kind != null) {
            widgetDtoParserFactory.getParser(kind)
        } else {
            null
        }

        return parser?.parse(jsonObject)
    }

    @VisibleForTesting
    fun parseETag(jsonObject: JsonObject) = jsonObject.getString(Keys.Entry.ETAG)

    /**
     * Keys.Event lookups apply only inside the nested event object, so parseEventDto is given that
     * child and not the entry.
     */
    @VisibleForTesting
    fun parseEvent(jsonObject: JsonObject) =
        jsonObject.getObject(Keys.Entry.EVENT)?.let { child ->
            parseEventDto(child)
        }

    @VisibleForTesting
    fun parseEventId(jsonObject: JsonObject) = jsonObject.getInteger(Keys.Entry.EVENT_ID)

    /**
     * The icon child is handed whole to parseIconDto. Without an icon key the entry keeps a null
     * iconDto, not an empty IconDto.
     */
    @VisibleForTesting
    fun parseIcon(jsonObject: JsonObject): RalraFenPageDto.EntryDto.IconDto? {
        return jsonObject.getObject(Keys.Entry.ICON)?.let { child ->
            parseIconDto(child)
        }
    }

    @VisibleForTesting
    fun parseId(jsonObject: JsonObject) = jsonObject.getInteger(Keys.Entry.ID)

    /**
     * Read as Long, since values such as 1669116343000 go beyond Int range.
     */
    @VisibleForTesting
    fun parsePublishedAt(jsonObject: JsonObject) =
        jsonObject.getLong(Keys.Entry.PUBLISHED_AT)

    /** Widgets whose kind or parser is unknown are skipped. */
    @VisibleForTesting
    fun parseWidgets(jsonObject: JsonObject) =
        jsonObject.getArray(Keys.Entry.VALUES)?.toJsonObjects()?.mapNotNull {
            parseWidget(it)
        }

    @VisibleForTesting
    fun parseAction(jsonObject: JsonObject) = jsonObject.getString(Keys.Event.ACTION)

    @VisibleForTesting
    fun parseEventDto(jsonObject: JsonObject) = RalraFenPageDto.EntryDto.EventDto(
        action = parseAction(jsonObject),
        kind = parseKind(jsonObject),
    )

    @VisibleForTesting
    fun parseKind(jsonObject: JsonObject) = jsonObject.getString(Keys.Event.KIND)

    @VisibleForTesting
    fun parseIconDto(jsonObject: JsonObject) = RalraFenPageDto.EntryDto.IconDto(
        imageDarkDto = parseImageDark(jsonObject),
        imageDto = parseImage(jsonObject),
        label = parseLabel(jsonObject),
    )

    /**
     * Uses the same ImageDtoParser as parseImage, so both icon variants share one image format.
     */
    @VisibleForTesting
    fun parseImageDark(jsonObject: JsonObject) =
        jsonObject.getObject(Keys.Icon.IMAGE_DARK)?.let { child ->
            imageDtoParser.parse(child)
        }

    @VisibleForTesting
    fun parseImage(jsonObject: JsonObject) =
        jsonObject.getObject(Keys.Icon.IMAGE)?.let {
            imageDtoParser.parse(it)
        }

    @VisibleForTesting
    fun parseLabel(jsonObject: JsonObject) = jsonObject.getString(Keys.Icon.LABEL)

    @VisibleForTesting
    fun parseNewest(jsonObject: JsonObject) = jsonObject.getString(Keys.NEWEST)

    @VisibleForTesting
    fun parseOldest(jsonObject: JsonObject) = jsonObject.getString(Keys.OLDEST)

    @VisibleForTesting
    fun parsePreviousCursor(jsonObject: JsonObject) =
        jsonObject.getString(Keys.PREVIOUS_CURSOR)

    /**
     * Read as Long, while the teaser parser reads the same key as Int.
     */
    @VisibleForTesting
    fun parseRefreshRate(jsonObject: JsonObject) = jsonObject.getLong(Keys.REFRESH_RATE)

    /**
     * Same shape as entries, just under its own key, and every sticky item goes through parseEntry
     * too.
     */
    @VisibleForTesting
    fun parseSticky(jsonObject: JsonObject): List<RalraFenPageDto.EntryDto>? {
        return jsonObject.getArray(Keys.STICKY)?.toJsonObjects()?.map { child ->
            parseEntry(child)
        }
    }

    companion object {
        /**
         * The nesting of these objects mirrors the JSON. Top-level keys are read from the page,
         * Entry keys from each entry, and Event and Icon keys only from their child objects.
         */
        object Keys {
            const val AFTER_CURSOR = "afterCursor"

            const val ENTRIES = "entries"

            const val NEWEST = "newest"

            const val OLDEST = "oldest"

            const val PREVIOUS_CURSOR = "previousCursor"

            const val REFRESH_RATE = "refreshRate"

            const val STICKY = "sticky"

            object Entry {
                const val ETAG = "eTag"

                const val EVENT = "event"

                const val EVENT_ID = "eventId"

                const val ICON = "icon"

                const val ID = "id"

                const val PUBLISHED_AT = "publishedAt"

                const val VALUES = "values"
            }

            object Event {
                const val ACTION = "action"

                const val KIND = "kind"
            }

            object Icon {
                const val IMAGE_DARK = "imageDark"

                const val IMAGE = "image"

                const val LABEL = "label"
            }
        }
    }
}
