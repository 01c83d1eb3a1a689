/*
 * Koin factory that returns a new SportEventMapper on each call and takes no dependencies from the
 * scope.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.mapper.SportEventMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportEventMapperDefinition : (Scope, ParametersHolder) -> SportEventMapper {
    override fun invoke(it: Scope, parameters: ParametersHolder) = SportEventMapper()
}
