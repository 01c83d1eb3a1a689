package ch.blick.news.geolocation.data.repository

import ch.blick.news.backend.backendRetrofit
import ch.blick.news.geolocation.data.datasource.GeoLocationRemoteDataSource
import ch.blick.news.geolocation.data.service.GeoLocationService
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GeoLocationRepositoryImplTest {

    // The stand-in reads the reader's country from this header, as the real service from the address.
    private fun repositoryFor(country: String) = GeoLocationRepositoryImpl(
        GeoLocationRemoteDataSource(
            backendRetrofit("info", OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("X-Country", country).build()) })
                .create(GeoLocationService::class.java),
            Schedulers.trampoline()
        )
    )

    @Test
    fun findsTheReaderInSwitzerlandOnlyWhenTheGeoHeaderSaysSo() {
        assertTrue(repositoryFor("CH").getAvailability().blockingGet())
        assertFalse(repositoryFor("DE").getAvailability().blockingGet())
    }
}
