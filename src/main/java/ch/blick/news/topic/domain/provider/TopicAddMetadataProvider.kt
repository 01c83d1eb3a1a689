package ch.blick.news.topic.domain.provider

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider

class TopicAddMetadataProvider : MetadataProvider {

    /**
     * Built on first access, and the same instance is returned after that. Comments are disabled
     * and the target is ENTITY.
     */
    private val metadataLazy: Lazy<Metadata> = lazy {
        Metadata(
            commenting = Metadata.Commenting(null, false, false),
            type = "fmt_teams",
            slug = "/fmt_teams",
            targetObjectType = Metadata.TargetContentType.ENTITY,
            originalId = "/fmt_teams",
        )
    }

    override fun getMetadata(): Metadata = metadataLazy.value
}
