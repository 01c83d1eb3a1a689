package ch.blick.news.base.pager

import androidx.annotation.VisibleForTesting

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * A minimal loader for paginated data that exposes reactive [RxJava](https://github.com/ReactiveX/RxJava) APIs.
 */
class Pager<T, R>(
    private val computationScheduler: Scheduler,
    private val pagingSource: PagingSource<T, R>
) {
    /**
     * Remembered so pages loaded later through loadAll reuse the flag passed to loadNextPage.
     */
    private var pendingForceRefresh: Boolean = false
    /**
     * Null both before the first load and after the last page, so loadAll then fails with
     * EndOfPaginationException.
     */
    private var nextPageKey: R? = null
    private val loadingState: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    val isLoading: Boolean get() = loadingState.value ?: false
    val hasNextPage: Boolean get() = nextPageKey != null

    /**
     * Load the first page, starting at the initial page key of the [PagingSource]. [forceRefresh] is also used for the pages loaded afterwards.
     */
    fun loadNextPage(forceRefresh: Boolean): Single<T> {
        pendingForceRefresh = forceRefresh
        return loadPage(pageKey = pagingSource.getInitialPageKey())
    }

    /**
     * Load the next page. Throws [PagerIsAlreadyLoadingException], if [isLoading] is `true`. Throws [EndOfPaginationException], if [hasNextPage] is `false`.
     */
    fun loadAll(): Single<T> {
        // The loading check and key read run at subscription, not when loadAll is called.
        return loadingCompletable().andThen(Single.fromCallable { nextPageKey ?: throw EndOfPaginationException() })
            .flatMap { loadPage(pageKey = it) }
    }

    @VisibleForTesting
    fun loadPage(forceRefresh: Boolean = pendingForceRefresh, pageKey: R): Single<T> {
        // The next key is stored before the loading flag clears, so a loading observer sees the
        // new hasNextPage.
        return pagingSource.load(forceRefresh = forceRefresh, pageKey = pageKey)
            .observeOn(computationScheduler)
            .doOnSubscribe { emitLoading(true) }
            .doOnSuccess { nextPageKey = it.nextPageKey }
            .map { it.item }
            .doOnSuccess { emitLoading(false) }
            .doOnError { emitLoading(false) }
    }

    @VisibleForTesting
    fun emitLoading(isLoading: Boolean) = loadingState.onNext(isLoading)

    /**
     * Fails with [PagerIsAlreadyLoadingException] while a page is loading.
     */
    @VisibleForTesting
    fun loadingCompletable(): Completable = Completable.fromCallable {
        if (isLoading) throw PagerIsAlreadyLoadingException()
    }

    class PagerIsAlreadyLoadingException : Throwable()
    class EndOfPaginationException : Throwable()

    companion object
}
