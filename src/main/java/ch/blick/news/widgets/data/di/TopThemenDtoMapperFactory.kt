/*
 * Koin definition function that returns a new TopThemenDtoMapper on every invoke; the mapper takes
 * no constructor dependencies.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.TopThemenDtoMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TopThemenDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return TopThemenDtoMapper()
    }
}
