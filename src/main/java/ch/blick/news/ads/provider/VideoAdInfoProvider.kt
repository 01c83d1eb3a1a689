/*
 * Produces the video ad URL string for a player. buildVideoUrl first gets the keyword map from
 * VideoAdCustomKeywordsProvider. It then wraps that map with the ad slots, duration, page URL and
 * video type in a GalviLinVideoUrlParams, and hands the result to GalviLin.buildVideoAdUrl. The
 * URL provider is only called when the metadata has a path.
 */
package ch.blick.news.ads.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.ads.entity.IabCategory
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.provider.UrlProvider
import ch.valneza.ringieradsdk.GalviLin
import ch.valneza.ringieradsdk.external.models.GalviLinVideoUrlParams

class VideoAdInfoProvider(
    private val galviLin: GalviLin,
    private val urlProvider: UrlProvider,
    private val customKeywordsProvider: VideoAdCustomKeywordsProvider
) {
    
    /**
     * Duration and videoType pass through unchanged; metadata is used twice, once for the keywords
     * and once for the page URL.
     */
    fun buildVideoUrl(
        duration: Int,
        iabCategories: List<IabCategory>?,
        metadata: Metadata,
        startMuted: Boolean,
        syndication: String?,
        videoType: String
    ): String {
        val customKeywords = customKeywordsProvider.buildCustomKeywords(
            iabCategories = iabCategories,
            metadata = metadata,
            startMuted = startMuted,
            syndication = syndication
        )
        val galviLinVideoUrlParams = buildVideoUrlParams(
            customKeywords = customKeywords,
            duration = duration,
            metadata = metadata,
            videoType = videoType,
        )
        return toVideoUrl(galviLinVideoUrlParams)
    }
    
    @VisibleForTesting
    fun buildVideoUrlParams(
        customKeywords: Map<String, List<String>>,
        duration: Int,
        metadata: Metadata,
        videoType: String
    ): GalviLinVideoUrlParams {
        // Categories are sent in the "sherlock" custom keyword. The ad slots go in as formats, and
        // urlString is null when the metadata has no path.
        return GalviLinVideoUrlParams(
            formats = getAdSlots(),
            customKeywords = customKeywords,
            duration = duration,
            urlString = metadata.path?.let(urlProvider::getBlickPageUrl),
            vType = videoType
        )
    }
    
    /**
     * The same four slots are requested for every video, in this order: two pre-rolls, then two
     * mid-rolls.
     */
    @VisibleForTesting
    fun getAdSlots(): List<String> = listOf(
        "PREROLL_1",
        "PREROLL_2",
        "MIDROLL_1",
        "MIDROLL_2"
    )
    
    /**
     * A null result from buildVideoAdUrl becomes "", so buildVideoUrl never returns null.
     */
    @VisibleForTesting
    fun toVideoUrl(galviLinVideoUrlParams: GalviLinVideoUrlParams): String = 
        GalviLin.buildVideoAdUrl(galviLinVideoUrlParams).orEmpty()
    
    companion object
}
