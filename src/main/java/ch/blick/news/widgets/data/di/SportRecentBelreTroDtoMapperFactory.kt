/*
 * Builds a SportRecentBelreTroDtoMapper on each call, resolving its sportTypeParser from the Koin
 * scope by the constructor's declared type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportRecentBelreTroDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportRecentBelreTroDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportRecentBelreTroDtoMapper(sportTypeParser = scope.get())

}
