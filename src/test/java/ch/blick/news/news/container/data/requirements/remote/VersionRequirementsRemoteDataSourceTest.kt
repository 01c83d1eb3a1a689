package ch.blick.news.news.container.data.requirements.remote

import ch.blick.news.backend.backendRetrofit
import ch.blick.news.news.container.data.requirements.VersionRequirements
import ch.blick.news.news.data.NewsService
import com.google.gson.JsonObject
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionRequirementsRemoteDataSourceTest {

    private val dataSource = VersionRequirementsRemoteDataSource(
        Schedulers.trampoline(),
        backendRetrofit("latest", OkHttpClient.Builder(), "https://api.news.example/versions/" to "versions")
            .create(NewsService::class.java)
    )

    @Test
    fun readsTheAndroidMinimumVersionFromTheVersionsService() {
        assertEquals(VersionRequirements("1.0.0"), dataSource.getVersionRequirements().blockingGet())
    }

    @Test
    fun keepsOnlyAMajorMinorPatchMinimumOfTheAndroidEntry() {
        assertTrue(dataSource.isValidVersion("5.12.0"))
        listOf("5.12", "v5.12.0", "5.12.0-beta", "").forEach { assertFalse(it, dataSource.isValidVersion(it)) }
        assertNull(dataSource.extractMinVersion(JsonObject().apply { add("ios", JsonObject().apply { addProperty("minBlickVersion", "9.0.0") }) }))
    }
}
