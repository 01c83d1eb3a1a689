/*
 * Parses a DateModel value with its format string, first rewritten into the pattern letters
 * DateParser expects. For example, "YYYY-MM-DDTHH:mm:ss.sssZ" becomes
 * "yyyy-MM-dd'T'HH:mm:ss.SSSSX".
 */
package ch.blick.news.widgets.blu.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.widgets.domain.entity.common.DateModel
import java.util.Date

class DateModelMapper(private val dateParser: DateParser) {

    fun toDate(model: DateModel): Date? =
        dateParser.parseDate(model.value, normalizePattern(model.format))

    /**
     * ".sss" is replaced as literal text, and only a trailing Z becomes X.
     */
    @VisibleForTesting
    fun normalizePattern(pattern: String): String =
        pattern
            .replace("Y", "y")
            .replace("D", "d")
            .replace(".sss", ".SSSS")
            .replace("Z$".toRegex(), "X")
            // quote the 'T' separating date and time so it is treated as a literal
            .replace("\\wT\\w".toRegex()) { result ->
                "${result.value[0]}'T'${result.value[2]}"
            }
}
