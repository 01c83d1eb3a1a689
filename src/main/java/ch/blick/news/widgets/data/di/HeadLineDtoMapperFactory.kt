/*
 * Koin factory function that returns a fresh HeadLineDtoMapper on each call; the mapper takes no
 * constructor arguments.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.HeadLineDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HeadLineDtoMapperFactory : (Scope, ParametersHolder) -> HeadLineDtoMapper {
    override fun invoke(scope: Scope, holder: ParametersHolder) = HeadLineDtoMapper()
}
