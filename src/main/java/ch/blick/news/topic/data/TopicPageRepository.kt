/*
 * Declares loading a topic page by path and page index, plus metadata access through
 * MetadataProvider.
 */
package ch.blick.news.topic.data

import ch.blick.news.news.interfaces.MetadataProvider
import io.reactivex.Single

interface TopicPageRepository : MetadataProvider {

    fun fetchPage(
        forceRefresh: Boolean,
        pageIndex: Int,
        path: String,
    ): Single<TopicPage>
}
