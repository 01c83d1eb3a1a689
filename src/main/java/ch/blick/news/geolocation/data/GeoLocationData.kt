/*
 * Exposes the geolocation data layer's Koin module through a holder object that builds it on first
 * request.
 */
package ch.blick.news.geolocation.data

import ch.blick.news.geolocation.data.di.provideGeoLocationDataModule

import org.koin.core.module.Module

object GeoLocationData {
    /**
     * lazy caches the first result, so every getModule call returns the same Module.
     */
    private val moduleLazy: Lazy<Module> = lazy { createGeoLocationModule() }

    fun getModule(): Module = moduleLazy.value

    private fun createGeoLocationModule(): Module {
        return provideGeoLocationDataModule()
    }
}
