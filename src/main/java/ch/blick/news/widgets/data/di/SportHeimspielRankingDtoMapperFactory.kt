/*
 * Produces a fresh SportHeimspielRankingDtoMapper on each call and ignores both the scope and the
 * parameters holder.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.SportHeimspielRankingDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportHeimspielRankingDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SportHeimspielRankingDtoMapper()
}
