package ch.blick.news.news.data.page

import android.app.Application
import ch.blick.news.backend.startAppKoin
import ch.blick.news.news.data.page.error.PageNotFoundException
import ch.blick.news.news.interfaces.NewsPageRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageRepositoryTest {

    private lateinit var repository: NewsPageRepository

    @Before
    fun setUp() {
        repository = startAppKoin().get()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun followsTheBackendsRedirectToTheTargetPage() {
        assertEquals("/news/", repository.loadPage(false, 0, "/aktuell/").blockingGet().metadata.path)
    }

    @Test
    fun failsWithPageNotFoundForAPathWithoutPageAndKeepsThePreviousPage() {
        repository.loadPage(false, 0, "/news/").blockingGet()

        repository.loadPage(false, 0, "/gibt-es-nicht/").test().await().assertError(PageNotFoundException::class.java)
        assertEquals("news", repository.getCurrentPage()?.metadata?.id)
    }
}
