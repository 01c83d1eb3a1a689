/*
 * Requests the geolocation service on the IO scheduler, retrying failures with exponential delay,
 * then turns one response header into whether the user is in Switzerland.
 */
package ch.blick.news.geolocation.data.datasource

import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.base.util.Optional
import ch.blick.news.base.util.optionalOf
import ch.blick.news.geolocation.data.service.GeoLocationService

import com.google.gson.JsonObject

import io.reactivex.Scheduler
import io.reactivex.Single

import retrofit2.Response

class GeoLocationRemoteDataSource(
    private val geoLocationService: GeoLocationService,
    private val ioScheduler: Scheduler,
) {
    /**
     * Only errors from the service call are retried, since both maps come after retryWhen. A
     * non-2xx status still arrives as a Response value, so its headers are read without a retry.
     */
    fun fetchUserInSwitzerland(): Single<Boolean> =
        geoLocationService.getGeoLocation()
            .subscribeOn(ioScheduler)
            .retryWhen { errorSequence ->
                errorSequence.retryWithExponentialDelay(ioScheduler)
            }
            .map(::getGeoLocationFromHeaders)
            .map(::isUserInSwitzerland)

    private fun getGeoLocationFromHeaders(response: Response<JsonObject>): Optional<Boolean> =
        response.headers()[GEO_LOCATION_HEADER_NAME]?.toBoolean().optionalOf()

    // A missing header counts the same as a "true" header value
    private fun isUserInSwitzerland(geoHeader: Optional<Boolean>): Boolean = when (geoHeader.value) {
        // For example, a header of "no" becomes false and then true (in Switzerland), while "true"
        // gives false.
        true -> false
        null -> false
        false -> true
    }

    companion object {
        private const val GEO_LOCATION_HEADER_NAME = "x-bl-g"
    }
}
