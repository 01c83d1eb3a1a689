/*
 * Builds the custom-keyword map that goes with a video ad request, from article metadata, IAB
 * categories, the mute flag and the syndication value. buildCustomKeywords calls the small
 * helpers, and each helper turns a nullable input into a non-null string or list. It pairs those
 * results with the fixed defaults under the key names held in the companion. Every key maps to a
 * one-element list except subsectionid, which carries all section ids.
 */
package ch.blick.news.ads.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.ads.entity.IabCategory
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.getContentType

class VideoAdCustomKeywordsProvider {
    
    /**
     * Missing inputs become empty strings rather than dropped keys, so all nine keys are present
     * on every call; for example, a null syndication gives "syndication" to [""].
     */
    fun buildCustomKeywords(
        iabCategories: List<IabCategory>?,
        metadata: Metadata,
        startMuted: Boolean,
        syndication: String?
    ): Map<String, List<String>> {
        val articleId = getArticleId(metadata)
        val composedPageType = metadata.getContentType()
        val composedSherlock = joinCategories(iabCategories)
        val sound = getSoundValue(startMuted)
        val subSectionId = getSubsectionIds(metadata)

        return mutableMapOf(
            Keys.articleId to listOf(articleId),
            Keys.orientation to listOf(Default.orientationValue),
            Keys.pageType to listOf(composedPageType),
            Keys.player to listOf(Default.playerValue),
            Keys.sherlock to listOf(composedSherlock),
            Keys.sound to listOf(sound),
            Keys.subsectionId to subSectionId,
            Keys.syndication to listOf(syndication.orEmpty()),
            Keys.urlPath to listOf(Default.urlPathValue)
        )
    }
    
    @VisibleForTesting
    fun getArticleId(metadata: Metadata): String = metadata.id.orEmpty()
    
    /**
     * Ids are joined with commas and no spaces, so ids "IAB1" and "IAB2" give "IAB1,IAB2"; both a
     * null list and an empty list give "".
     */
    @VisibleForTesting
    fun joinCategories(iabCategories: List<IabCategory>?): String = 
        iabCategories?.joinToString(separator = ",", transform = { it.id }).orEmpty()
    
    /**
     * Null section ids give an empty list, so subsectionid can map to an empty list while the
     * other keys hold one element.
     */
    @VisibleForTesting
    fun getSubsectionIds(metadata: Metadata): List<String> = metadata.sectionIds.orEmpty()
    
    // "0" when the video starts muted, "1" when it starts with sound
    @VisibleForTesting
    fun getSoundValue(startMuted: Boolean): String = if (startMuted) {
        "0"
    } else {
        "1"
    }
    
    companion object {
        /**
         * These values are the same for every request and do not depend on any input.
         */
        object Default {
            const val orientationValue = "vertical"
            const val playerValue = "JWPlayer"
            const val urlPathValue = "www.newsportal.example"
        }
        
        object Keys {
            const val articleId = "articleid"
            const val orientation = "orientation"
            const val pageType = "pagetype"
            const val player = "player"
            const val sherlock = "sherlock"
            const val sound = "sound"
            const val subsectionId = "subsectionid"
            const val syndication = "syndication"
            const val urlPath = "urlpath"
        }
    }
}
