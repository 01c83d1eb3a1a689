/*
 * Loads one dossier page by index and path from the page repository. fetchPageOnScheduler wraps
 * fetchPage so that the load is subscribed on the injected computation scheduler.
 */
package ch.blick.news.news.dossier.blu.usecase

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.interfaces.NewsPageRepository
import io.reactivex.Scheduler
import io.reactivex.Single

class FetchDossierPageUseCase(
    private val computationScheduler: Scheduler,
    private val newsPageRepository: NewsPageRepository
) {

    @VisibleForTesting
    fun fetchPage(forceRefresh: Boolean, pageIndex: Int, path: String): Single<Page> {
        return newsPageRepository.loadPage(forceRefresh, pageIndex, path)
    }

    fun fetchPageOnScheduler(
        forceRefresh: Boolean,
        pageIndex: Int,
        path: String
    ): Single<Page> {
        return fetchPage(forceRefresh, pageIndex, path)
            .subscribeOn(computationScheduler)
    }
}
