/*
 * Domain contract giving a Boolean geolocation availability as an Rx Single.
 */
package ch.blick.news.geolocation.domain.contract.dependency

import io.reactivex.Single

interface GeoLocationRepository {

    fun getAvailability(): Single<Boolean>
}
