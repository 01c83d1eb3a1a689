/*
 * Koin factory function that returns a fresh MelsaToDtoMapper on each call, built without
 * resolving anything from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.MelsaToDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MelsaToDtoMapperFactory : (Scope, ParametersHolder) -> MelsaToDtoMapper {
    override fun invoke(scope: Scope, holder: ParametersHolder) = MelsaToDtoMapper()
}
