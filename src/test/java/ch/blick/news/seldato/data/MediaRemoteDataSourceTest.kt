package ch.blick.news.seldato.data

import android.app.Application
import ch.blick.news.backend.startAppKoin
import ch.blick.news.seldato.data.media.datasource.MediaRemoteDataSource
import ch.blick.news.seldato.data.texttrack.TextCue
import ch.blick.news.seldato.data.texttrack.datasource.TextTrackRemoteDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The player's media item and its captions from the JW stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaRemoteDataSourceTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun loadsTheMediaItemWithItsStreamAndCaptions() {
        val koin = startAppKoin()

        val media = koin.get<MediaRemoteDataSource>().loadMedia("vid-1").blockingGet()
        assertEquals(listOf("vid-1", "Die Tore", "95"), listOf(media.videoId, media.title, media.duration.toString()))
        assertTrue(media.fileUrl.endsWith("/jw/manifests/vid-1.m3u8"))

        val captions = koin.get<TextTrackRemoteDataSource>().loadTextTrackModel(media.captionsUrl!!.pathSegments.last()).blockingGet()
        assertEquals(listOf(TextCue(95_000, 0, "Die Tore")), captions.textCues)
    }
}
