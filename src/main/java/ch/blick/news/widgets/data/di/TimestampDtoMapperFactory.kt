/*
 * Builds a TimestampDtoMapper for Koin around a DateDtoMapper resolved from the scope.
 */
package ch.blick.news.widgets.data.di

import ch.blick.news.widgets.data.mapper.TimestampDtoMapper
import ch.blick.news.widgets.data.mapper.common.DateDtoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TimestampDtoMapperFactory : Function2<Scope, ParametersHolder, TimestampDtoMapper> {
    /**
     * DateDtoMapper is resolved on each invocation, so it must be registered before any
     * TimestampDtoMapper is requested.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): TimestampDtoMapper = TimestampDtoMapper(scope.get<DateDtoMapper>())
}
