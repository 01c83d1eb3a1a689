package ch.blick.news.base.pager

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class PagerTest {

    private val forceRefreshes = mutableListOf<Boolean>()

    private fun pager(load: (Int) -> Single<PagingSource.LoadResult<String, Int>>) = Pager(Schedulers.trampoline(), object : PagingSource<String, Int> {
        override fun load(forceRefresh: Boolean, pageKey: Int) = load(pageKey).also { forceRefreshes += forceRefresh }
        override fun getInitialPageKey() = 1
    })

    @Test
    fun loadsPagesInOrderWithTheFirstPagesRefreshFlagUntilTheLastOne() {
        val pager = pager { Single.just(PagingSource.LoadResult("page$it", if (it < 2) it + 1 else null)) }

        pager.loadAll().test().assertError(Pager.EndOfPaginationException::class.java)
        assertEquals("page1", pager.loadNextPage(true).blockingGet())
        assertTrue(pager.hasNextPage)
        assertEquals("page2", pager.loadAll().blockingGet())
        assertFalse(pager.hasNextPage)
        pager.loadAll().test().assertError(Pager.EndOfPaginationException::class.java)
        assertEquals(listOf(true, true), forceRefreshes)
    }

    @Test
    fun refusesAnotherPageWhileLoadingAndRecoversAfterAnError() {
        val pending = SingleSubject.create<PagingSource.LoadResult<String, Int>>()
        val pager = pager { pending }

        val first = pager.loadNextPage(false).test()
        assertTrue(pager.isLoading)
        pager.loadAll().test().assertError(Pager.PagerIsAlreadyLoadingException::class.java)
        pending.onError(IOException())
        first.assertError(IOException::class.java)
        assertFalse(pager.isLoading)
    }
}
