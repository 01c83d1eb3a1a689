/*
 * Supplies a new ToolInfogramDtoMapper on each call, shaped as Koin's Scope-and-parameters
 * definition function so it can be registered directly.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.ToolInfogramDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ToolInfogramDtoMapperFactory : Function2<Scope, ParametersHolder, ToolInfogramDtoMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ToolInfogramDtoMapper = ToolInfogramDtoMapper()
}
