package ch.blick.news.news.interfaces

import ch.blick.news.news.domain.entity.page.Metadata

interface MetadataProvider {

    /**
     * May return null. NewsPageRepository does so whenever it has no current page, and a provider
     * that does not override it always does.
     */
    fun getMetadata(): Metadata? = null
}
