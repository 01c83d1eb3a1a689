/*
 * Koin definition that assembles a WidgetDtoParserFactory from seven dependencies, each resolved
 * from the Scope.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WidgetDtoParserFactoryDefinition : Function2<Scope, ParametersHolder, WidgetDtoParserFactory> {
    /**
     * Each get() takes its type from the constructor parameter at the same position, so the number
     * of calls must track the constructor's parameter list.
     */
    override fun invoke(
        it: Scope,
        _it: ParametersHolder
    ): WidgetDtoParserFactory = WidgetDtoParserFactory(
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get(),
    )
}
