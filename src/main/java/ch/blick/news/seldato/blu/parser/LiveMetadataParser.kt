/*
 * Reads JW Player stream metadata and extracts two kinds of ID3 PRIV frames, chosen by their owner
 * string. One kind becomes a text cue and the other becomes a timestamp. Each method scans the
 * frames on its own, takes the first match and returns null when none matches. The timestamp bytes
 * go to the injected date parser with the pattern below.
 */
package ch.blick.news.seldato.blu.parser

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.metadata.id3.PrivFrame
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.seldato.data.texttrack.TextCue
import com.jwplayer.pub.api.media.meta.Metadata
import java.util.Date

class LiveMetadataParser(
        private val dateParser: DateParser
) {

    @OptIn(UnstableApi::class)
    fun parseTextCue(metadata: Metadata): TextCue? {
        val timedMetadata = metadata.id3Metadata.filterIsInstance<PrivFrame>().firstOrNull { it.owner == TEXT_CUE_OWNER }
        // Start and end are zero because the frame carries no timing. Kotlin's String(ByteArray)
        // decodes the payload as UTF-8.
        return timedMetadata?.let { TextCue(startTimeInMs = 0, endTimeInMs = 0, text = String(it.privateData)) }
    }

    @OptIn(UnstableApi::class)
    fun parseTimestamp(metadata: Metadata): Date? {
        val timedMetadata = metadata.id3Metadata.filterIsInstance<PrivFrame>().firstOrNull {
            it.owner == TIMESTAMP_OWNER
        }
        return timedMetadata?.let { dateParser.parseDate(String(timedMetadata.privateData), DATE_FORMAT) }
    }

    companion object {
        private const val TIMESTAMP_OWNER = "com.elementaltechnologies.timestamp.utc"
        private const val TEXT_CUE_OWNER = "com.blick.tv.gfx"
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSX"
    }
}
