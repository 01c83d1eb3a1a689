/*
 * Turns a SportEventDate into a Date and a display string, using a parser and a formatter injected
 * lazily through Koin; formatDate parses through toDate before formatting.
 */
package ch.blick.news.sport.domain.extensions

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.formatter.DateFormatter
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.sport.domain.entity.event.SportEventDate
import java.util.Date
import org.koin.java.KoinJavaComponent

private val dateFormatter: DateFormatter by KoinJavaComponent.inject(DateFormatter::class.java)
private val dateParser: DateParser by KoinJavaComponent.inject(DateParser::class.java)

fun SportEventDate.formatDate(pattern: String = format, useTemplate: Boolean = true): String? =
    toDate()?.let {
        dateFormatter.formatDate(it, pattern)?.let { formattedDate ->
            if (useTemplate) {
                // Puts the formatted date in place of every occurrence of replacer in template; if
                // parsing or formatting yields null, the whole result is null.
                template.replace(replacer, formattedDate)
            } else {
                formattedDate
            }
        }
    }

fun SportEventDate.toDate(): Date? =
    dateParser.parseDate(normalizeIsoDate(date), "yyyy-MM-dd'T'HH:mm:ssX")

/**
 * Rewrites a literal ".000Z" suffix, so "T12:00:00.000Z" becomes "T12:00:00+00:00", a form the X
 * pattern in toDate accepts.
 */
@VisibleForTesting
internal fun normalizeIsoDate(dateString: String): String =
    dateString.replace(".000Z", "+00:00")
