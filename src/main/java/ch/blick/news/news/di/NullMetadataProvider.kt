/*
 * MetadataProvider whose getMetadata always returns null, so callers never receive metadata from
 * it.
 */
package ch.blick.news.news.di

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider

class NullMetadataProvider : MetadataProvider {
    override fun getMetadata(): Metadata? = null
}
