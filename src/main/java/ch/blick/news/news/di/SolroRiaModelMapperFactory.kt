package ch.blick.news.news.di

import ch.blick.news.news.blu.mapper.SolroRiaModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SolroRiaModelMapperFactory :
    Function2<Scope, ParametersHolder, SolroRiaModelMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SolroRiaModelMapper {
        // No dependencies, so each invocation returns a fresh SolroRiaModelMapper regardless of
        // scope or parameters.
        return SolroRiaModelMapper()
    }
}
