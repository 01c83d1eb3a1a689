/*
 * Loads the home page, which is path "/" at page index 0, from NewsPageRepository as a Single.
 * fetchPageOnScheduler wraps that load so that subscription happens on the injected computation
 * scheduler, and it passes forceRefresh through unchanged.
 */
package ch.blick.news.news.home.blu.usecase

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.interfaces.NewsPageRepository
import io.reactivex.Scheduler
import io.reactivex.Single

class FetchHomePageUseCase(
    private val computationScheduler: Scheduler,
    private val newsPageRepository: NewsPageRepository,
) {

    @VisibleForTesting
    fun fetchPage(forceRefresh: Boolean): Single<Page> {
        // pageIndex is always 0 for the home page.
        return newsPageRepository.loadPage(
            forceRefresh = forceRefresh,
            pageIndex = 0,
            path = HOME_PAGE_URL,
        )
    }

    fun fetchPageOnScheduler(forceRefresh: Boolean): Single<Page> {
        // subscribeOn moves the repository call onto computationScheduler when the Single is
        // subscribed.
        return fetchPage(forceRefresh)
            .subscribeOn(computationScheduler)
    }

    companion object {
        private const val HOME_PAGE_URL = "/"
    }
}
