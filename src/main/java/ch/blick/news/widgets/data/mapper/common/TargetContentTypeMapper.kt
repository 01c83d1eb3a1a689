/*
 * Translates a lowercase content-type string into a TargetContentType and returns null for
 * anything it does not recognise.
 */
package ch.blick.news.widgets.data.mapper.common

import ch.blick.news.widgets.domain.entity.TargetContentType

class TargetContentTypeMapper {
    /**
     * Only exact matches count, so "Story" or "live_score" give null; the live score key is
     * written "livescore".
     */
    fun toTargetContentType(targetContentType: String) = when (targetContentType) {
        TYPE_STORY -> TargetContentType.STORY
        TYPE_VIDEO -> TargetContentType.VIDEO
        TYPE_RECIPE -> TargetContentType.RECIPE
        TYPE_LIVE_SCORE -> TargetContentType.LIVE_SCORE
        else -> null
    }

    private companion object {
        const val TYPE_STORY = "story"
        const val TYPE_VIDEO = "video"
        const val TYPE_RECIPE = "recipe"
        const val TYPE_LIVE_SCORE = "livescore"
    }
}
