package ch.blick.news.news.subscription.offerpage.blu.provider

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider

class BlickPlusOfferPageMetadataProvider : MetadataProvider {
    override fun getMetadata(): Metadata {
        // Every call builds a fresh, fixed Metadata. It is flagged as an offer page, is not
        // sponsored, and is tracked under the "abos" doctype.
        return Metadata(
            template = null,
            metaTitle = null,
            metaDescription = null,
            doctype = "abos",
            ressort = "abo_landing_page",
            commenting = Metadata.Commenting(null, false, false),
            isSponsored = false,
            isOfferPage = true,
            martechKeywords = "/blickplus/abos"
        )
    }

    companion object
}
