/*
 * Sends dossier analytics through NewsTracker. trackDossierPage runs five steps in order. It sets
 * the dossier category parameter and sends a page-view event and a screen_view event, both built
 * from the path's query parameters and the page metadata. It then reports the structure change and
 * finally records a plain screen view. trackPartialReload only reports a structure change flagged
 * as partial.
 */
package ch.blick.news.news.dossier.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.blu.provider.QueryParametersProvider
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsTracker

class DossierTracker(
    private val queryParametersProvider: QueryParametersProvider,
    private val tracker: NewsTracker
) {

    companion object {
        object Firebase {
            const val CategoryName = "ns_category"
            const val CategoryValue = "Dossier"
            const val PageViewEventName = "dossier_page_view"
            const val ScreenViewEventName = "screen_view"
        }

        object ComScore

        object Key {
            const val QueryParameter = "blickmk"
        }
    }

    fun trackPartialReload(metadata: Metadata?) {
        trackReloadState(true, metadata)
    }

    /**
     * isRefresh feeds the same isPartiallyReloaded flag that trackPartialReload always sets to
     * true.
     */
    fun trackDossierPage(isRefresh: Boolean, metadata: Metadata?, path: String) {
        trackDossierCategory()
        trackPageView(metadata, path)
        trackScreenView(metadata, path)
        trackReloadState(isRefresh, metadata)
        trackMetadataScreen(metadata)
    }

    private fun trackMetadataScreen(metadata: Metadata?) {
        tracker.trackScreenView()
    }

    private fun trackReloadState(isPartiallyReloaded: Boolean, metadata: Metadata?) {
        tracker.trackStructureChange(
            isPartiallyReloaded = isPartiallyReloaded,
            metadata = metadata
        )
    }

    @VisibleForTesting
    fun trackDossierCategory() {
        tracker.trackParams(mapOf(Firebase.CategoryName to Firebase.CategoryValue))
    }

    @VisibleForTesting
    fun trackPageView(metadata: Metadata?, path: String) {
        trackEvent(Firebase.PageViewEventName, metadata, path)
    }

    @VisibleForTesting
    fun trackScreenView(metadata: Metadata?, path: String) {
        trackEvent(Firebase.ScreenViewEventName, metadata, path)
    }

    @VisibleForTesting
    fun trackEvent(eventName: String, metadata: Metadata?, path: String) {
        // Only the blickmk entry of the path's query parameters is sent, and it is null if the
        // path has none. A null metadata leaves screen_class and screen_name null.
        val queryParameters = queryParametersProvider.buildQueryParameters(path)
        val screenClass = metadata?.let { buildScreenClass(it) }

        val event = FirebaseTrackingEvent(
            name = eventName,
            params = mutableMapOf(
                Key.QueryParameter to queryParameters[Key.QueryParameter],
                "screen_class" to screenClass,
                "screen_name" to screenClass
            )
        )

        tracker.trackEvent(event = event, metadata = metadata)
    }

    @VisibleForTesting
    fun buildScreenClass(metadata: Metadata): String {
        // Example: contextId 42 and title "Election" give "42:Election".
        return "${metadata.contextId}:${metadata.title}"
    }
}
