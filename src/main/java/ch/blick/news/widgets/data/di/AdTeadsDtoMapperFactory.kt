/*
 * Koin definition function that builds an AdTeadsDtoMapper with the UrlProvider resolved from the
 * scope passed to invoke.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.news.domain.provider.UrlProvider
import ch.blick.news.widgets.data.mapper.ad.AdTeadsDtoMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AdTeadsDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Koin throws here if no UrlProvider is registered within reach of this scope.
        val urlProvider = scope.get<UrlProvider>()
        return AdTeadsDtoMapper(
            urlProvider = urlProvider,
        )
    }
}
