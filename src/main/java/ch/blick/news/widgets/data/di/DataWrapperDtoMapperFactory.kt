/*
 * Builds a fresh DataWrapperDtoMapper on every call, in the shape of a Koin definition function;
 * the scope and parameters go unused.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.DataWrapperDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataWrapperDtoMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return DataWrapperDtoMapper()
    }

}
