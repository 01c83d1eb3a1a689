package ch.blick.news.base.pager

import io.reactivex.Single

interface PagingSource<T, R> {

    fun load(forceRefresh: Boolean, pageKey: R): Single<LoadResult<T, R>>

    fun getInitialPageKey(): R

    /**
     * @param item the result item
     * @param nextPageKey related key to load the next page
     */
    data class LoadResult<T, R>(val item: T, val nextPageKey: R?)
}
