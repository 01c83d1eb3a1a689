/*
 * Koin factory that returns a new TopListItemMapper on each call; the mapper takes no constructor
 * arguments.
 */
package ch.blick.news.news.di

import ch.blick.news.news.blu.mapper.TopListItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TopListItemMapperDefinition : (Scope, ParametersHolder) -> TopListItemMapper {
    override fun invoke(it: Scope, parameters: ParametersHolder): TopListItemMapper {
        return TopListItemMapper()
    }
}
