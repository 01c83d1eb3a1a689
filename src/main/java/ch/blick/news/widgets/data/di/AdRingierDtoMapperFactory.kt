/*
 * Koin definition function typed as Function2 of scope and parameters, so a module can register it
 * directly; the result is returned as Any and cast to the registered type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.factory.GalviLinModelFactory
import ch.blick.news.widgets.data.mapper.ad.AdRingierDtoMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call wraps the scope's GalviLinModelFactory in a new AdRingierDtoMapper.
 */
class AdRingierDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // The dependency is resolved before the constructor runs, so a missing definition fails
        // the call before any mapper exists.
        val galviLinModelFactory = scope.get<GalviLinModelFactory>()
        return AdRingierDtoMapper(
            galviLinModelFactory = galviLinModelFactory,
        )
    }
}
