/*
 * Koin definition that creates a new AdOneLogIdTargetingKeywordProvider with its no-argument
 * constructor, reading nothing from either the Scope or the ParametersHolder.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.blu.provider.AdOneLogIdTargetingKeywordProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AdOneLogIdTargetingKeywordProviderDefinition : Function2<Scope, ParametersHolder, AdOneLogIdTargetingKeywordProvider> {
    override fun invoke(
        it: Scope,
        _it: ParametersHolder
    ): AdOneLogIdTargetingKeywordProvider = AdOneLogIdTargetingKeywordProvider(

    )
}
