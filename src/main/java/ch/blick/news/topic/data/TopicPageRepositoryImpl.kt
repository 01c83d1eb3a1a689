/*
 * Fetches a page DTO remotely, maps it to a TopicPage and keeps the last successful page, so
 * getMetadata can answer synchronously.
 */
package ch.blick.news.topic.data

import ch.blick.news.news.data.page.remote.PageRemoteDataSource
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import io.reactivex.Single

class TopicPageRepositoryImpl(
    private val pageRemoteDataSource: PageRemoteDataSource,
    private val topicPageDtoMapper: TopicPageDtoMapper,
) : TopicPageRepository, MetadataProvider {

    /**
     * Set only after a successful fetch and mapping. A failed fetch or a mapping exception leaves
     * the previous page in place, and the value stays null until the first success.
     */
    private var currentPage: TopicPage? = null

    override fun fetchPage(
        forceRefresh: Boolean,
        pageIndex: Int,
        path: String,
    ): Single<TopicPage> {
        return pageRemoteDataSource
            .fetchPageDto(forceRefresh, pageIndex, path)
            .map(topicPageDtoMapper::mapToTopicPage)
            .doOnSuccess { currentPage = it }
    }

    override fun getMetadata(): Metadata? = currentPage?.metadata
}
