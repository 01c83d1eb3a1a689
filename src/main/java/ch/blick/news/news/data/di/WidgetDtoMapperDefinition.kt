/*
 * Koin definition that assembles a WidgetDtoMapper from ten dependencies, each fetched from the
 * Scope.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WidgetDtoMapperDefinition : Function2<Scope, ParametersHolder, WidgetDtoMapper> {
    /**
     * Each get() takes its type from the constructor parameter at the same position, so the number
     * of calls must match that constructor's parameter count.
     */
    override fun invoke(
        it: Scope,
        _it: ParametersHolder
    ): WidgetDtoMapper = WidgetDtoMapper(
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get(),
    )
}
