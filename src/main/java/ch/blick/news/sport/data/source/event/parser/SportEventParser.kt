/*
 * Shared base for the per-sport event parsers, holding readers for top-level fields every sport's
 * event JSON carries. Subclasses implement parse and call these readers while building their
 * entity. Required readers throw MissingDtoParameterException and leave it to the subclass to
 * catch. Date handling is delegated to the injected DateParser and SportEventDateParser.
 */
package ch.blick.news.sport.data.source.event.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getLong
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventDate
import ch.blick.news.sport.domain.extensions.toDate
import com.google.gson.JsonObject

abstract class SportEventParser(
    private val dateParser: DateParser,
    private val sportEventDateParser: SportEventDateParser
) {

    /**
     * A blank id counts as missing and throws.
     */
    @VisibleForTesting
    fun getEventId(jsonObject: JsonObject) = jsonObject.getString("sportsEventId")
        ?.takeIf { it.isNotBlank() }
        ?: throw MissingDtoParameterException("Unable to parse SportEvent because eventId is missing: $jsonObject")

    @VisibleForTesting
    fun isLive(jsonObject: JsonObject) = jsonObject.getBoolean("sdpIsLive")
        ?: throw MissingDtoParameterException("Unable to parse SportEvent because eventId is missing: $jsonObject")

    /**
     * Optional; returns null instead of throwing, and the hockey parser uses it as the polling
     * interval.
     */
    @VisibleForTesting
    fun getCacheDurationInMilliseconds(jsonObject: JsonObject) = jsonObject.getLong("sportsEventCacheDurationInMilliseconds")

    /**
     * Throws both when sdpScheduledAt is absent and when the date parser returns null for it.
     */
    @VisibleForTesting
    fun parseScheduledAt(jsonObject: JsonObject) = jsonObject.getObject("sdpScheduledAt")
        ?.let { sportEventDateParser.parseDate(it) }
        ?: throw MissingDtoParameterException("Unable to parse SportEvent because scheduledAt is missing: $jsonObject")

    // Falls back to the scheduled date when startDate is absent or cannot be parsed
    @VisibleForTesting
    fun parseStartDate(jsonObject: JsonObject, scheduledAt: SportEventDate) = jsonObject.getString("startDate")
        ?.let { dateParser.parseDate(it, "yyyy-MM-dd'T'HH:mm:ssX") }
        ?: scheduledAt.toDate()
        ?: throw MissingDtoParameterException("Unable to parse SportEvent because startDate is missing: $jsonObject")

    /**
     * Nullable so an implementation can drop an unusable event without throwing; the hockey parser
     * does this by catching MissingDtoParameterException.
     */
    abstract fun parse(jsonObject: JsonObject): SportEvent?

    companion object {
        object Keys
    }
}
