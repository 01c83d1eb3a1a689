/*
 * Merges the caption texts of one cue into a single model. The cue carries no timing, since both
 * times are 0.
 */
package ch.blick.news.seldato.blu.mapper

import ch.blick.news.seldato.model.CaptionsCueModel
import com.jwplayer.pub.api.media.captions.CaptionText

class CaptionTextsMapper {
    fun mapToCueModel(captionTexts: List<CaptionText>): CaptionsCueModel {
        // Null texts are dropped and each remaining one is trimmed, so " Hi ", null and "there"
        // become Hi and there on two lines. An empty list gives an empty string.
        val cueText = captionTexts.mapNotNull { it.text?.trim() }.joinToString("\n").trim()
        return CaptionsCueModel(
            captions = cueText,
            startTimeInMs = 0,
            endTimeInMs = 0
        )
    }
}
