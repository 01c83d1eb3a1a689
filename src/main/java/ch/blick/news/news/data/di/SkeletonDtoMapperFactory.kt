/*
 * Koin-style factory that resolves a MenuDtoMapper and a Preference from the scope and passes both
 * to a new SkeletonDtoMapper; the parameters are not read.
 */
package ch.blick.news.news.data.di

import ch.blick.news.base.preference.Preference
import ch.blick.news.news.data.skeleton.dto.mapper.MenuDtoMapper
import ch.blick.news.news.data.skeleton.dto.mapper.SkeletonDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SkeletonDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // If either type cannot be resolved, Koin throws before the SkeletonDtoMapper constructor
        // runs.
        val menuDtoMapper = scope.get<MenuDtoMapper>()
        val preference = scope.get<Preference>()
        return SkeletonDtoMapper(menuDtoMapper, preference)
    }
}
