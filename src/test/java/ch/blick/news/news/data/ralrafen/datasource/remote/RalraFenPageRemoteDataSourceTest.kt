package ch.blick.news.news.data.ralrafen.datasource.remote

import android.app.Application
import ch.blick.news.backend.startAppKoin
import ch.blick.news.base.ui.Color
import ch.blick.news.news.blu.provider.BottomNavigationMetadataProvider
import ch.blick.news.news.data.ralrafen.RalraFen
import ch.blick.news.news.interfaces.MetadataProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pages of a live ticker, newest first, and the page before a cursor, from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RalraFenPageRemoteDataSourceTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun loadsTheLatestPostsAndThePageBeforeTheOldestShown() {
        val koin = startAppKoin()
        val metadata = BottomNavigationMetadataProvider().createMetadata("/sport/", "Sport")
        val source = koin.get<RalraFenPageRemoteDataSource> { parametersOf(object : MetadataProvider { override fun getMetadata() = metadata }) }
        val ticker = RalraFen(Color.Int(0), "live-1", false)

        val latest = source.loadLatestPage(ticker).blockingGet()
        assertEquals(listOf("5004", "5003", "5002", "5001"), latest.posts.map { it.id })
        assertEquals(30L, latest.pollingIntervalInSeconds)

        val before = source.loadPageBefore("5003", ticker).blockingGet()
        assertEquals(listOf("5002", "5001"), before.posts.map { it.id })
        assertEquals(null, before.previousCursor)
    }
}
