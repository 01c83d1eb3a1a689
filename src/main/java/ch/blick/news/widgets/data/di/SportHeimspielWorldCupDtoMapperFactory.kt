/*
 * Creates a new SportHeimspielWorldCupDtoMapper on each call to fit the Koin definition signature,
 * without reading the scope or the parameters.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportHeimspielWorldCupDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielWorldCupDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportHeimspielWorldCupDtoMapper()

}
