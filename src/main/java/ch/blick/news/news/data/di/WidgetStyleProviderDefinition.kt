/*
 * Koin definition that returns a new WidgetStyleProvider from its empty constructor, reading
 * neither the Scope nor the ParametersHolder.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.blu.provider.WidgetStyleProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WidgetStyleProviderDefinition : Function2<Scope, ParametersHolder, WidgetStyleProvider> {
    override fun invoke(
        _it: Scope,
        it: ParametersHolder
    ): WidgetStyleProvider = WidgetStyleProvider()
}
