/*
 * Supplies a new NonRecyclableWidgetViewHolderFactory on every invocation, in the
 * Scope-plus-ParametersHolder shape of a Koin definition; it needs nothing from the scope and
 * ignores the parameters.
 */
package ch.blick.news.news.di

import ch.blick.news.news.ui.recyclerview.adapter.NonRecyclableWidgetViewHolderFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NonRecyclableWidgetViewHolderFactoryProvider :
    Function2<Scope, ParametersHolder, NonRecyclableWidgetViewHolderFactory> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NonRecyclableWidgetViewHolderFactory {

        return NonRecyclableWidgetViewHolderFactory()
    }
}
