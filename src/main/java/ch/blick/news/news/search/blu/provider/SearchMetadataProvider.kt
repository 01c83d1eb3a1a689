/*
 * Supplies one fixed Metadata instance for the search page, built lazily on first request.
 */
package ch.blick.news.news.search.blu.provider

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider

/**
 * Metadata for the search page.
 */
class SearchMetadataProvider : MetadataProvider {

    /**
     * Built on first access and then reused, so every getMetadata call returns the same instance.
     */
    private val pageMetadata: Metadata by lazy {
        Metadata(
            null, null, null, null, null, Metadata.Commenting(null, false, false), null, "section",
            "/search", null, null, null, null, null, false, null, null, null, null, null, null, null, null, null,
            "/search", null, null, listOf("1"), listOf("1"), null, "blick", null, null,
            "Search", "section", null
        )
    }

    override fun getMetadata(): Metadata = pageMetadata
}
