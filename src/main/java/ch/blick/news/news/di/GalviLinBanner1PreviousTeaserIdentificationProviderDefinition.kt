/*
 * Koin factory for GalviLinBanner1PreviousTeaserIdentificationProvider. The provider takes no
 * constructor arguments, so each call returns a new instance without any scope lookup.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.provider.GalviLinBanner1PreviousTeaserIdentificationProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GalviLinBanner1PreviousTeaserIdentificationProviderDefinition : (Scope, ParametersHolder) -> GalviLinBanner1PreviousTeaserIdentificationProvider {
    override fun invoke(it: Scope, parameters: ParametersHolder): GalviLinBanner1PreviousTeaserIdentificationProvider {
        return GalviLinBanner1PreviousTeaserIdentificationProvider()
    }
}
