/*
 * Answers whether the user is in Switzerland by wrapping the data source's request. The Single is
 * built on the first call to getAvailability and then reused. Because cache() keeps the result,
 * the network call runs on the first subscription only. Later subscribers get the same replayed
 * value.
 */
package ch.blick.news.geolocation.data.repository

import ch.blick.news.geolocation.data.datasource.GeoLocationRemoteDataSource
import ch.blick.news.geolocation.domain.contract.dependency.GeoLocationRepository
import io.reactivex.Single

class GeoLocationRepositoryImpl(
    geoLocationRemoteDataSource: GeoLocationRemoteDataSource
) : GeoLocationRepository {

    private val lazySingle = lazy {
        buildCachedSingle(geoLocationRemoteDataSource)
    }

    override fun getAvailability(): Single<Boolean> {
        return lazySingle.value
    }

    companion object {
        private fun buildCachedSingle(
            geoLocationRemoteDataSource: GeoLocationRemoteDataSource
        ) = geoLocationRemoteDataSource.fetchUserInSwitzerland()
            .onErrorReturnItem(true)
            .cache()
    }
}
