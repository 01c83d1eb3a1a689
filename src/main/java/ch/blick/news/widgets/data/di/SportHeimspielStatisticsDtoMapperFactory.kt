/*
 * Returns a new SportHeimspielStatisticsDtoMapper on each call; it is built without dependencies,
 * so both arguments are ignored.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportHeimspielStatisticsDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielStatisticsDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportHeimspielStatisticsDtoMapper()
}
