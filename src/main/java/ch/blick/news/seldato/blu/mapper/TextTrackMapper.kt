/*
 * Converts parsed text-track cues into caption models and into typed on-screen graphic metadata
 * models. Caption cues are copied field for field. Metadata cues are classified by the tag
 * patterns in the companion: a headline tag is tried first, then a name tag together with a
 * function tag, then a source tag. The first kind found decides the model. Cues that fit none, or
 * whose text cannot be extracted, are logged and dropped by toMetadataCueModels.
 */
package ch.blick.news.seldato.blu.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.seldato.data.texttrack.TextCue
import ch.blick.news.seldato.data.texttrack.TextTrackModel
import ch.blick.news.seldato.model.CaptionsCueModel
import ch.blick.news.seldato.model.MetadataCueModel
import ch.blick.news.seldato.model.MetadataHeadlineCueModel
import ch.blick.news.seldato.model.MetadataNameAndFunctionCueModel
import ch.blick.news.seldato.model.MetadataSourceCueModel
import timber.log.Timber
import java.util.regex.Matcher
import java.util.regex.Pattern

class TextTrackMapper {

    fun toCaptionsCueModel(
        textCue: TextCue,
    ) = CaptionsCueModel(
        captions = textCue.text,
        endTimeInMs = textCue.endTimeInMs,
        startTimeInMs = textCue.startTimeInMs,
    )

    fun toCaptionsCueModels(
        textTrackModel: TextTrackModel,
    ): List<CaptionsCueModel> = textTrackModel.textCues.map { toCaptionsCueModel(it) }

    fun toMetadataCueModel(
        textCue: TextCue,
    ): MetadataCueModel? {
        val headlineMatcher = headlinePattern.matcher(textCue.text)
        if (headlineMatcher.find()) {
            val headline = extractGroup(headlineMatcher)
            if (headline == null) {
                Timber.e("Unable to create metadataCue because headline is missing")
                return null
            }
            // Captured text is trimmed, so "<c.gfx_headline> Big news </c>" gives the headline
            // "Big news".
            return MetadataHeadlineCueModel(
                endTimeInMs = textCue.endTimeInMs,
                headline = headline.trim(),
                startTimeInMs = textCue.startTimeInMs,
            )
        }
        val nameMatcher = namePattern.matcher(textCue.text)
        val functionMatcher = functionPattern.matcher(textCue.text)
        // Both tags must be present, in either order, since each matcher scans the whole text;
        // when the name is not found, the function matcher is never searched.
        if (nameMatcher.find() && functionMatcher.find()) {
            val name = extractGroup(nameMatcher)
            val function = extractGroup(functionMatcher)
            if (name == null || function == null) {
                Timber.e("Unable to create metadataCue because name or function is missing")
                return null
            }
            return MetadataNameAndFunctionCueModel(
                endTimeInMs = textCue.endTimeInMs,
                function = function.trim(),
                name = name.trim(),
                startTimeInMs = textCue.startTimeInMs,
            )
        }
        val sourceMatcher = sourcePattern.matcher(textCue.text)
        if (sourceMatcher.find()) {
            val source = extractGroup(sourceMatcher)
            if (source == null) {
                Timber.e("Unable to create metadataCue because source is missing")
                return null
            }
            return MetadataSourceCueModel(
                endTimeInMs = textCue.endTimeInMs,
                source = source.trim(),
                startTimeInMs = textCue.startTimeInMs,
            )
        }
        Timber.e("Unable to create metadataCue because name, function or headline is missing")
        return null
    }

    fun toMetadataCueModels(
        textTrackModel: TextTrackModel,
    ): List<MetadataCueModel> = textTrackModel.textCues.mapNotNull { toMetadataCueModel(it) }

    @VisibleForTesting
    fun extractGroup(matcher: Matcher): String? {
        return try {
            matcher.group(1)
        } catch (e: IllegalStateException) {
            Timber.e(e, "Unable to parse graphic line from TextCueDto")
            null
        } catch (e: IndexOutOfBoundsException) {
            Timber.e(e, "Unable to parse graphic line from TextCueDto")
            null
        }
    }

    /**
     * Patterns are compiled once and shared, while each call builds its own Matcher from them.
     */
    companion object Patterns {

        /**
         * Each pattern captures at least one character after its opening tag, up to the first '<'.
         * That '<' must begin "</c", and a '>' must follow somewhere later.
         */
        private val headlinePattern: Pattern = Pattern.compile(
            "<c\\.gfx_headline>([^<]+)</c.*>"
        )
        private val functionPattern: Pattern = Pattern.compile(
            "<c\\.gfx_function>([^<]+)</c.*>"
        )
        private val namePattern: Pattern = Pattern.compile(
            "<c\\.gfx_name>([^<]+)</c.*>"
        )
        private val sourcePattern: Pattern = Pattern.compile(
            "<c\\.gfx_source>([^<]+)</c.*>"
        )
    }
}
