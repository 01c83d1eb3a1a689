/*
 * Turns a downloaded WebVTT body into a list of cues. The header is checked first, and everything
 * up to the first blank line is skipped. The parser then scans for timing lines. For each match,
 * both timestamps go through parseTimestamp, and the following lines, up to a blank line or the
 * end of the file, become the cue text. Cues with a malformed timestamp are dropped silently,
 * while a bad header throws IOException.
 */
package ch.blick.news.seldato.data.texttrack.datasource.remote.parser

import androidx.annotation.OptIn
import androidx.annotation.VisibleForTesting
import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.text.webvtt.WebvttParserUtil
import ch.blick.news.seldato.data.texttrack.TextCue
import ch.blick.news.seldato.data.texttrack.TextTrackModel
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern
import okhttp3.ResponseBody
import timber.log.Timber

class TextTrackModelParser {

    // Reads a WebVTT file and collects its cues with start and end times in milliseconds
    @Throws(IOException::class)
    fun parseTextTrackModel(responseBody: ResponseBody): TextTrackModel {

        val inputStream = responseBody.byteStream()
        val bufferedReader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
        try {
        // An empty body and a first line without WEBVTT both throw.
        bufferedReader.readLine()?.let { firstLine -> if (!firstLine.startsWith("WEBVTT")) throw IOException("File should start with WEBVTT on the first line") }
            ?: throw IOException("File should start with WEBVTT on the first line")

        // Skips header metadata; if no blank line follows the header, parsing throws.
        do {
            val line = bufferedReader.readLine() ?: throw IOException("Expected an empty line after WEBVTT header")
        } while (line.isNotEmpty())

        val textCues = ArrayList<TextCue>()
        while (true) {
            val cueInfoLine = bufferedReader.readLine() ?: break
            val matcher = Patterns.cueLinePattern.matcher(cueInfoLine)
            // Non-matching lines, such as cue identifiers or the text of a dropped cue, are
            // ignored.
            if (matcher.find()) {
                matcher.group(1)?.let { timestampString ->
                    // Try parsing start timestamp
                    parseTimestamp(timestampString)?.let { startTimeInMs ->
                        // Try parsing end timestamp
                        matcher.group(2)?.let { endTimestampString ->
                            parseTimestamp(endTimestampString)?.let { endTimeInMs ->
                                val cueStringBuilder = StringBuilder()
                                // The end of the file also closes the cue, so the last cue is kept
                                // even without a trailing blank line.
                                while (true) {
                                    val body = bufferedReader.readLine()
                                    if (body != null && body.isNotEmpty()) {
                                        if (cueStringBuilder.isNotEmpty()) cueStringBuilder.append("\n")
                                        cueStringBuilder.append(body.trim())
                                    } else {
                                        val cueText = cueStringBuilder.toString()
                                        textCues.add(TextCue(endTimeInMs, startTimeInMs, cueText))
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return TextTrackModel(textCues)
        } finally {
            bufferedReader.close()
            inputStream.close()
        }
    }

    // Returns the timestamp in milliseconds, or null if it is malformed
    @OptIn(UnstableApi::class)
    @VisibleForTesting
    fun parseTimestamp(timestamp: String): Long? =
        try {
            // The find call is unanchored, so stray characters around a valid timestamp can pass
            // this check and make parseTimestampUs throw; that NumberFormatException is caught
            // below.
            if (Patterns.timestampPattern.matcher(timestamp).find()) {
                // Microseconds become milliseconds, e.g. 00:01.500 gives 1500000 / 1000 = 1500.
                WebvttParserUtil.parseTimestampUs(timestamp) / 1000
            } else {
                Timber.e("WebVTT timestamp doesn't match pattern: $timestamp")
                null
            }
        } catch (exception: NumberFormatException) {
            Timber.d(exception)
            null
        }

    companion object {
        object Patterns {
            /**
             * Groups 1 and 2 are the start and end tokens, and any cue settings after them land in
             * the unused group 3.
             */
            val cueLinePattern: Pattern = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?\$")
            /**
             * Hours are optional, so 00:01.500 and 01:00:01.500 both match; milliseconds need
             * exactly three digits.
             */
            val timestampPattern: Pattern = Pattern.compile("(\\d+:)?[0-5]\\d:[0-5]\\d\\.\\d{3}")
        }
    }
}
