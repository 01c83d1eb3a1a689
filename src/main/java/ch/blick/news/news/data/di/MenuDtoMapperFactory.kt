/*
 * Koin-style factory that resolves a LinkDtoMapper from the given scope and injects it into a new
 * MenuDtoMapper, returned as Any; the parameters are ignored.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.mapper.LinkDtoMapper
import ch.blick.news.news.data.skeleton.dto.mapper.MenuDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MenuDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val linkDtoMapper = scope.get<LinkDtoMapper>()
        return MenuDtoMapper(linkDtoMapper)
    }
}
