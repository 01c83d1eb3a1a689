/*
 * Builds a WelriTorDtoMapper on each call, resolving both its image DTO mapper and its
 * sportTypeParser from the Koin scope by type.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.sport.WelriTorDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WelriTorDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder) =
        WelriTorDtoMapper(imageDtoMapper = scope.get(), sportTypeParser = scope.get())

}
