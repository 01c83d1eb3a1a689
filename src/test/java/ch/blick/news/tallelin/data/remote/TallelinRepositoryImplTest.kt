package ch.blick.news.tallelin.data.remote

import android.app.Application
import android.content.Context
import android.net.Uri
import ch.blick.news.backend.BackendServer
import ch.blick.news.base.blu.parser.JsonStringParser
import ch.blick.news.base.blu.provider.DeviceIdProvider
import ch.blick.news.base.blu.provider.DeviceInformationProvider
import ch.blick.news.base.configuration.BackendUrl
import ch.blick.news.base.preference.Preference
import ch.blick.news.tallelin.data.remote.api.request.TallelinRequestProvider
import ch.blick.news.tallelin.data.remote.parser.TallelinResponseParser
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TallelinRepositoryImplTest {

    companion object {
        // The upload URL is read from the app's base-URL setting when first used.
        init {
            System.setProperty(BackendUrl.ROOT_PROPERTY, BackendServer.start())
        }
    }

    private val context = RuntimeEnvironment.getApplication()

    // As the reader-report data module builds it.
    private val repository = TallelinRepositoryImpl(
        Schedulers.trampoline(),
        TallelinRemoteDataSource(
            OkHttpClient(),
            TallelinRequestProvider(
                context,
                DeviceIdProvider(Preference(context.getSharedPreferences("test", Context.MODE_PRIVATE))),
                DeviceInformationProvider(context)
            ),
            TallelinResponseParser(context, JsonStringParser())
        )
    )

    @Test
    fun sendsTheReportFormAndUploadsEachPhotoToTheUrlTheServerNames() {
        val photo = File(context.cacheDir, "velo.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val uploadsBefore = BackendServer.services().uploadCount()

        repository.submitReport("news", "Neue Velospur", "Anna Muster", false, listOf(Uri.fromFile(photo)), "+41790000000").blockingAwait()

        val report = BackendServer.services().readerReports().last()
        assertEquals(listOf("Neue Velospur", "velo.jpg", "+41790000000"), listOf("description", "files", "phone").map { report.get(it).asString })
        assertEquals(uploadsBefore + 1, BackendServer.services().uploadCount())
    }
}
