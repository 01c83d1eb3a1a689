/*
 * Loads a section page through the news page repository and returns it as a Single<Page>.
 * fetchPageOnScheduler is the entry point that also moves subscription onto the injected
 * computation scheduler, so the repository work starts there instead of on the caller's thread.
 */
package ch.blick.news.news.section.blu.usecase

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.interfaces.NewsPageRepository
import io.reactivex.Scheduler
import io.reactivex.Single

class FetchSectionPageUseCase(
    private val computationScheduler: Scheduler,
    private val newsPageRepository: NewsPageRepository
) {

    @VisibleForTesting
    fun fetchPage(
        forceRefresh: Boolean,
        pageIndex: Int,
        path: String
    ): Single<Page> = newsPageRepository.loadPage(
        forceRefresh,
        pageIndex,
        path
    )

    /**
     * Only this method applies subscribeOn. fetchPage returns the repository's Single unchanged,
     * which lets tests call it without a scheduler.
     */
    fun fetchPageOnScheduler(
        forceRefresh: Boolean,
        pageIndex: Int,
        path: String
    ): Single<Page> = fetchPage(
        forceRefresh = forceRefresh,
        pageIndex = pageIndex,
        path = path
    ).subscribeOn(computationScheduler)
}
