/*
 * Koin definition function that returns a new DateDtoMapper on every invoke; the mapper needs no
 * dependencies from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.common.DateDtoMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DateDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return DateDtoMapper()
    }
}
