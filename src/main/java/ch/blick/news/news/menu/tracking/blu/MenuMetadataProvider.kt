package ch.blick.news.news.menu.tracking.blu

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider

class MenuMetadataProvider : MetadataProvider {
    /**
     * Built once on first read and then reused.
     */
    private val pageMetadata: Metadata by lazy {
        Metadata(
            commenting = Metadata.Commenting(null, false, false),
            path = "/menu"
        )
    }

    override fun getMetadata(): Metadata = pageMetadata
}
