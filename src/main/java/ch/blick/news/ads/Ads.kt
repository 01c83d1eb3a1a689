/*
 * Builds the Koin ads module on first request and returns that same instance afterwards.
 */
package ch.blick.news.ads

import ch.blick.news.ads.di.provideAdsModule
import org.koin.core.module.Module

object Ads {

    private val moduleLazy = lazy {
        buildModule()
    }

    fun createModule(): Module = moduleLazy.value

    private fun buildModule(): Module = provideAdsModule()

}
